/*
 * Reports a button choice on the default EventBus as a DialogResultEvent carrying the stored flag,
 * then dismisses the CommonConfirmDialog.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.event.DialogResultEvent;

import org.greenrobot.eventbus.EventBus;

final class PostEventClickListener implements DialogInterface.OnClickListener {
	final Boolean flag;
	final CommonConfirmDialog dialog;

	PostEventClickListener(Boolean flag, CommonConfirmDialog dialog) {
		this.flag = flag;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final DialogInterface dialogInterface, final int which) {
		// The event is posted before the dismiss, and flag goes into the event as the Boolean it
		// is, null included.
		EventBus.getDefault().post(new DialogResultEvent(flag));
		dialog.dismiss();
	}
}
