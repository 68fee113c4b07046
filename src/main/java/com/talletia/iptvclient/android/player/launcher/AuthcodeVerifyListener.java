/*
 * Receives the outcome of the auth-code dialog in the forgot-password flow, and acts only on
 * success by reaching the launcher through the user-code and forget-password listeners.
 */
package com.talletia.iptvclient.android.player.launcher;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment.VerifyListener;

class AuthcodeVerifyListener implements VerifyListener {
    final UserCodeReturnListener userCodeListener;

    AuthcodeVerifyListener(UserCodeReturnListener userCodeListener) {
        this.userCodeListener = userCodeListener;
    }

    @Override
    public void onVerifySuccess() {
        this.userCodeListener.forgetListener.launcher.requestPasswordByEmail();
        // Set after the email request; UserCodeReturnListener clears it again on each new
        // user-code reply.
        this.userCodeListener.forgetListener.launcher.authVerified = true;
    }

    @Override
    public void onVerifyFailed() {
    }

    @Override
    public void onVerifyCancel() {
    }
}
