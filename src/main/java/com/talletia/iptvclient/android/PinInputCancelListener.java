/*
 * Cancel handler for the PIN dialog. It hides the soft keyboard bound to the input field and then
 * dismisses the dialog, without checking or clearing the typed text and without touching the slide
 * menu.
 */
package com.talletia.iptvclient.android;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

class PinInputCancelListener implements DialogInterface.OnClickListener {
    final MainActivityNew activity;
    final EditText passwordInput;
    final AlertDialog2 dialog;

    PinInputCancelListener(final MainActivityNew activity, final EditText passwordInput, final AlertDialog2 dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.hideKeyboard(passwordInput);
        dialog.dismiss();
    }
}
