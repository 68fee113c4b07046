/*
 * Bridges the hint dialog's buttons to the OrderDialog's pay callback: confirm and cancel both
 * report its stored errorCode and errorMsg, and confirm also dismisses the hint dialog.
 */
package com.talletia.iptvclient.android.common.pay.auth;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderHintDialog;

class AuthDialogAdapter implements OrderHintDialog.OrderHintListener {
	final OrderDialog authManager;

	AuthDialogAdapter(OrderDialog orderDialog) {
		authManager = orderDialog;
	}
	@Override
	public void onConfirm() {
		authManager.payCallback.payCallback(authManager.errorCode,
				authManager.errorMsg);
		authManager.orderDialog.dismissDialog();
	}

	@Override
	public void onCancel() {
		authManager.payCallback.payCallback(authManager.errorCode,
				authManager.errorMsg);
	}
}
