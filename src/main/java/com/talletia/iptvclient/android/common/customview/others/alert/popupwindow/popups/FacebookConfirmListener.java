/*
 * Dialog click handler that, on any button press, starts an activity viewing the app store listing
 * given by its market URI, launched from the activity of the share listener's popup.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 未登录 Facebook 时确认下载：打开应用市场中的 Facebook 应用
 */
class FacebookConfirmListener implements DialogInterface.OnClickListener {
	final FacebookShareListener listener;

	FacebookConfirmListener(FacebookShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.popup.activity.startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.katana")));
	}
}
