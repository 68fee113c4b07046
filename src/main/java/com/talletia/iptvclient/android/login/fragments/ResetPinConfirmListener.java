/*
 * Runs when the reset dialog is confirmed and calls the midnight fragment's skipToWebViewFragment
 * with the fixed argument "6", ignoring which button was pressed.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.content.DialogInterface;

class ResetPinConfirmListener implements DialogInterface.OnClickListener {
    final ForgetPasswordListener parent;

    ResetPinConfirmListener(ForgetPasswordListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.fragment.skipToWebViewFragment("6");
    }
}
