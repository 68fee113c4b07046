/*
 * Handles edit-mode messages for the download fragment on the handler's thread. Message 12 leaves
 * edit mode and resets the selection. Message 16 shows msg.obj as an alert and then, like 11,
 * sends code 11 to pages 0 and 1.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.os.Handler;
import android.os.Message;

import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class DownloadNewFragmentHandler extends Handler{

	final DownloadNewFragment fragment;

	DownloadNewFragmentHandler(DownloadNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// The deleting flag and selection count are cleared before updateEditButton runs, so the
		// button is redrawn with no items selected.
		case 12:
			fragment.exitEditMode();
			fragment.deleting = false;
			fragment.setSelectedCount(0);
			fragment.updateEditButton(fragment.editButtonState);
			fragment.setBottomBarVisible(false);
			// pages may still be null; when it is set, only the page the view pager is showing
			// receives code 12.
			if (null != fragment.pages) {
				fragment.pages.get(fragment.viewPager.getCurrentItem()).onEditMessage(
						12);
			}
			break;
		case 16:
			AlertManager.getInstance().show(String.valueOf(msg.obj));
			if(null != fragment.pages){
				// pages must hold at least two entries here.
				fragment.pages.get(0).onEditMessage(11);
				fragment.pages.get(1).onEditMessage(11);
			}
			break;
		case 11:
			if(null != fragment.pages){
				fragment.pages.get(0).onEditMessage(11);
				fragment.pages.get(1).onEditMessage(11);
			}
			break;
		}
	}
}
