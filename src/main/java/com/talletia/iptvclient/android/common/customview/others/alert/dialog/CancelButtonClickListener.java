package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.view.View;

/**
 * Dismisses the two button dialog and notifies its callback of the cancel.
 */
class CancelButtonClickListener implements View.OnClickListener {
	final TwoButtonConfirmDialog owner;

	CancelButtonClickListener(TwoButtonConfirmDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before onCancel runs. Either step is skipped when its field is null.
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
		if (owner.callback != null) {
			owner.callback.onCancel();
		}
	}
}
