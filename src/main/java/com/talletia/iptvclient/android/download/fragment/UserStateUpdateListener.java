/*
 * Decides, after the user state is refreshed, whether a downloaded video may play. It reads the
 * state from DeviceUtils rather than from the callback. "1" continues to
 * DownloadedFragment.authAndPlay with the stored path and task. "11" and "13" show the
 * not-activated alert, and "12" dismisses the loading dialog and shows the incomplete-account
 * dialog. Any other value, including null, does nothing.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class UserStateUpdateListener implements DeviceUtils.UserStateListener{

	final DownloadedFragment fragment;
	final DownloadTask task;
	final String path;
	
	UserStateUpdateListener(DownloadedFragment param, String vodpath, DownloadTask task) {
		this.fragment = param;
		this.path = vodpath;
		this.task = task;
	}

	public void onUpdateUserStateSuccess() {
		Logger.debug("DownloadedFragment", "UpdateUserStateSuccess");
		String str = DeviceUtils.getUserState();
		// TextUtils.equals accepts null, so a missing state simply matches no branch.
		if (TextUtils.equals(str, "1")) {
			DownloadedFragment.authAndPlay(fragment, true, path, task);
			return;
		}

		if (TextUtils.equals(str, "11")) {
			AlertManager.getInstance().show(R.string.acount_not_activated);
			return;
		}

		if (TextUtils.equals(str, "12")) {
			// Only this branch dismisses the loading dialog before showing its own dialog.
			fragment.dismissLoadingDialog();
			AlertDialogHelper.showAccountNotPerfect(fragment._mActivity, Boolean.valueOf(false));
			return;
		}

		if (TextUtils.equals(str, "13")) {
			AlertManager.getInstance().show(R.string.acount_not_activated);
		}
	}
}
