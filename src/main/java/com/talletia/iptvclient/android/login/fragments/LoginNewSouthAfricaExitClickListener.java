/*
 * Positive-button handler for an exit confirm dialog on the South Africa login fragment. It always
 * dismisses the dialog, and only when the fragment's activity is the main activity does it restart
 * that activity.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmDialog;

class LoginNewSouthAfricaExitClickListener implements DialogInterface.OnClickListener {
    final LoginNewSouthAfricaFragment fragment;
    final ConfirmDialog dialog;

    LoginNewSouthAfricaExitClickListener(LoginNewSouthAfricaFragment fragment, ConfirmDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        if (fragment.getActivity() instanceof MainActivityNew) {
            // The type check uses getActivity() while the intent and the finish use hostActivity.
            // NEW_TASK with CLEAR_TASK makes the new main activity the only root of a fresh task
            // before hostActivity is finished.
            Intent intent = new Intent(fragment.hostActivity, MainActivityNew.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.startActivity(intent);
            fragment.hostActivity.finish();
        }
    }
}
