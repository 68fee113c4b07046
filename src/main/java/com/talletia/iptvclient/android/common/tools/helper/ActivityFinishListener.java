/*
 * Dialog button handler that always dismisses the dialog and, when it was given an intent, starts
 * that intent and finishes the hosting activity.
 */
package com.talletia.iptvclient.android.common.tools.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class ActivityFinishListener implements DialogInterface.OnClickListener {
	final Intent intent;
	final Activity activity;

	ActivityFinishListener(final Intent intent, final Activity activity) {
		this.intent = intent;
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// With a null intent the click only closes the dialog, and the activity stays open.
		if (intent != null) {
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
