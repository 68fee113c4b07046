/*
 * Confirm-dialog callback for the South Africa login fragment in which the OK, TV-alert OK and
 * cancel hooks take no action, and getLayoutParams returns null, so it supplies no custom layout
 * parameters to the dialog.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.ExtendedConfirmDialog;

class LoginNewSouthAfricaDialogCallback implements ExtendedConfirmDialog.ExtendedConfirmCallback {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaDialogCallback(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmOK() {

    }

    @Override
    public void onConfirmOKForTvAlertWatch(String s) {

    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public void onConfirmCancel() {

    }
}
