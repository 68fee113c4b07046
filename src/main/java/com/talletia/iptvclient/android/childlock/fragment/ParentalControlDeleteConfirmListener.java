/*
 * Dialog button handler that hides the soft keyboard for the input field, then dismisses the
 * stored AlertDialog2. The typed text is never read.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.content.DialogInterface;
import android.widget.EditText;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;

class ParentalControlDeleteConfirmListener implements DialogInterface.OnClickListener{
    final ParentalControlFragment f;
    final EditText input;
    final AlertDialog2 dialog;

    ParentalControlDeleteConfirmListener(ParentalControlFragment f, EditText input, AlertDialog2 dialog) {
        this.f = f;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        f.hideSoftInput(input);
        // The this prefix is needed because the parameter named dialog shadows the stored
        // AlertDialog2 field.
        this.dialog.dismiss();
    }
}
