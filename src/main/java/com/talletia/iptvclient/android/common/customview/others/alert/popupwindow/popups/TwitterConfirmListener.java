/*
 * Dialog click handler that ignores which button was pressed and opens the market URI's store
 * listing, using the activity held by the share listener's popup as the launching context.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 未登录 Twitter 时确认下载：打开应用市场中的 Twitter 应用
 */
class TwitterConfirmListener implements DialogInterface.OnClickListener {
	final TwitterShareListener listener;

	TwitterConfirmListener(TwitterShareListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.popup.activity.startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.twitter.android")));
	}
}
