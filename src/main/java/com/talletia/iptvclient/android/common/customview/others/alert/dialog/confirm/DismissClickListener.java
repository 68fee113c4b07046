/*
 * Handles a click on the confirm button. It closes the owner's dialog when dismissOnClick is set
 * and then calls the owner's callback.onConfirm.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

import android.view.View;

/**
 * 响应用户点击，需要消除对话框
 */
class DismissClickListener implements View.OnClickListener {
    final SingleButtonConfirmDialog owner;

    DismissClickListener(SingleButtonConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {

        // With no callback the click is ignored, and the dialog stays open even when
        // dismissOnClick is true.
        if (owner.callback == null) {
            return;
        }

        if ((owner.dialog != null) && owner.dismissOnClick) {
            owner.dialog.dismiss();
        }

        // This runs after dismiss, so the dialog is already closing when onConfirm executes.
        owner.callback.onConfirm();
    }

}
