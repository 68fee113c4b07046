/*
 * Confirm callback for a single-button dialog on the login fragment. Confirming shows the
 * fragment's wait dialog if one exists. It then marks a formal login as pending and starts the
 * login through the fragment's login manager.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.SingleButtonConfirmDialog;

class SouthAfricaDialogCallback implements SingleButtonConfirmDialog.SingleConfirmCallback{
    final LoginNewSouthAfricaFragment fragment;

    SouthAfricaDialogCallback(final LoginNewSouthAfricaFragment southAfricaFragment) {
        this.fragment = southAfricaFragment;
    }

    @Override
    public void onConfirm() {
        if (fragment.waitDialog != null) {
            fragment.waitDialog.show();
        }
        // The flag is set before login() is called, so it already holds during and after that
        // call.
        fragment.formalLoginPending = true;
        fragment.loginManager.login();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }
}
