/*
 * Adapts SingleButtonConfirmDialog.ButtonCallback to the owner's OrderHintListener and supplies
 * the size of the dialog's container.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.order;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.SingleButtonConfirmDialog;

class OrderHintDialogAdapter implements SingleButtonConfirmDialog.ButtonCallback {
    final OrderHintDialog owner;
    OrderHintDialogAdapter(OrderHintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
    	// owner.listener must be non-null whenever the button is clicked or the dialog is
    	// cancelled.
    	owner.listener.onConfirm();
    }

    @Override
    public void onCancel() {
    	owner.listener.onCancel();
    }

    @Override
	public ViewGroup.LayoutParams getLayoutParams() {
        // 470 by 260, passed through ViewUtils scaling. The dialog reads this once, while it is
        // being built.
        int width = ViewUtils.scaleWidth(470);
        int height = ViewUtils.scaleHeight(260);
        return new RelativeLayout.LayoutParams(width, height);
	}

}
