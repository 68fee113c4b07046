/*
 * Handles the positive button of ViewConfirmDialog: the listener, when present, is called first
 * with the dialog and R.id.confirm_positive_button as which, and the dialog is then dismissed
 * regardless.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final ViewConfirmDialog owner;
    final DialogInterface.OnClickListener listener;

    PositiveClickListener(ViewConfirmDialog owner, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View arg0) {
        if (listener != null) {
            listener.onClick(owner, owner.positiveButton.getId());
        }
        owner.dismiss();
    }
}
