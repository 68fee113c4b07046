/*
 * Callback for the single-button confirm dialog on the splash screen. Confirming logs out through
 * the login manager and then shows the waiting dialog; getLayoutParams returns null.
 */
package com.talletia.iptvclient.android;

import android.view.ViewGroup;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.SingleButtonConfirmDialog;

class SplashLayoutCallback implements SingleButtonConfirmDialog.SingleConfirmCallback {
    final Splashscreen splashscreen;

    SplashLayoutCallback(final Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public void onConfirm() {
        splashscreen.loginManager.logout();
        splashscreen.showWaitingDialog();
    }
}
