/*
 * A click handler bound to a TwoButtonConfirmDialog. When the owner has a callback, it dismisses
 * the owner's dialog if there is one and then calls onCancel.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final TwoButtonConfirmDialog owner;

    DismissOnClickListener(TwoButtonConfirmDialog popup){
        this.owner = popup;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the click does nothing, not even dismissing.
        if (owner.callback != null) {
            if (owner.dialog != null) {
                owner.dialog.dismiss();
            }
            owner.callback.onCancel();
        }
    }
}
