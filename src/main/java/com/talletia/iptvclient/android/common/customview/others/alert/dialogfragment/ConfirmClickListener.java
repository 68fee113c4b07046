/*
 * Forwards confirm button clicks to the fragment's callback, which is read at click time; nothing
 * happens when no callback is set, and the dialog is not dismissed here.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final AlertDialogFragment fragment;

    ConfirmClickListener(AlertDialogFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (fragment.confirmCallback != null) {
            fragment.confirmCallback.onConfirmClick();
        }
    }
}
