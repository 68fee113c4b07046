/*
 * Button listener for a CommonConfirmDialog whose click dismisses the dialog it was built with and
 * does nothing else.
 */
package com.talletia.iptvclient.android;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final MainActivityNew activity;
    final CommonConfirmDialog dialog;

    DialogDismissListener(MainActivityNew activity, CommonConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // It dismisses the stored dialog rather than the DialogInterface passed in, so the
        // constructor must receive the dialog this listener is attached to.
        dialog.dismiss();
    }
}
