/*
 * Single-button confirm callback for the South Africa login fragment. When the user confirms, it
 * sets the fragment's errorShown flag back to false; getLayoutParams returns null, so no custom
 * layout parameters are given.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.SingleButtonConfirmDialog;

class LoginNewSouthAfricaDismissListener implements SingleButtonConfirmDialog.SingleConfirmCallback {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaDismissListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.errorShown = false;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
