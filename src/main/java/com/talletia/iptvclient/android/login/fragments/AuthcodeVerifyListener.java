/*
 * Reacts to the mobile auth-code dialog that UserCodeCallback opens: a successful check moves on
 * to the email password request, while failure and cancel do nothing.
 */
package com.talletia.iptvclient.android.login.fragments;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

class AuthcodeVerifyListener implements AuthcodeDialogFragment.VerifyListener {
    final UserCodeCallback parent;

    AuthcodeVerifyListener(UserCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onVerifySuccess() {
        this.parent.host.fragment.requestPasswordByEmail();
        // Set after the email request starts; UserCodeCallback resets it to false on each
        // user-code reply.
        this.parent.host.fragment.hasPendingAction = true;
    }

    @Override
    public void onVerifyFailed() {
    }

    @Override
    public void onVerifyCancel() {
    }
}
