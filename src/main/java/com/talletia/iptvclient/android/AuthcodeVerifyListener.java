/*
 * Callback for the authcode dialog in the forgot-password flow; only success has an effect,
 * reaching the activity through UserCodeReturnListener and its owner.
 */
package com.talletia.iptvclient.android;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

class AuthcodeVerifyListener implements AuthcodeDialogFragment.VerifyListener {
    final UserCodeReturnListener owner;

    AuthcodeVerifyListener(final UserCodeReturnListener owner) {
        this.owner = owner;
    }

    @Override
    public void onVerifySuccess() {
        owner.owner.activity.requestPasswordByEmail();
        // EmailPasswordReturnListener reads this flag to choose the phone-sent message.
        owner.owner.activity.passwordSentToPhone = true;
    }

    @Override
    public void onVerifyFailed() {
    }

    @Override
    public void onVerifyCancel() {
    }
}
