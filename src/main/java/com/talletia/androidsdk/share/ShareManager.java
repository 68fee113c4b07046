/*
 * Shares content as plain text through the system ACTION_SEND chooser. The app name is used as
 * both the subject and the chooser title, and ShareContent.toMessage supplies the body. init
 * stores the fallback Activity that share uses when it is passed null.
 */
package com.talletia.androidsdk.share;

import android.app.Activity;
import android.content.Intent;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.share.model.ShareContent;

/**
 * 分享: 以系统的发送(ACTION_SEND)选择器把内容交给已装的应用
 */
public class ShareManager {
	private Activity activity;

	public void init(String appKey, Activity activity, String appSecret) {
		this.activity = activity;
	}

	public void share(Activity activity, ShareContent content, ShareCallback callback) {
		// A non-null argument wins. Precondition: init must have stored an Activity before share
		// is called with null.
		Activity target = activity != null ? activity : this.activity;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, content.getAppName());
		intent.putExtra(Intent.EXTRA_TEXT, content.toMessage());
		Logger.debug("ShareManager", "share " + content.toMessage());
		// The chooser lets the user pick among installed apps that accept text/plain.
		target.startActivity(Intent.createChooser(intent, content.getAppName()));
	}
}
