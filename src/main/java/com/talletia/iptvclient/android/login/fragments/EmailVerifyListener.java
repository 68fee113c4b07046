/*
 * Continues the email-change flow after the auth-code dialog. Success asks the presenter for the
 * user's details, while failure or cancel only hides the progress indicator.
 */
package com.talletia.iptvclient.android.login.fragments;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

class EmailVerifyListener implements AuthcodeDialogFragment.VerifyListener {
    final ModifyEmailFragment fragment;

    EmailVerifyListener(ModifyEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifySuccess() {
        // Progress is not hidden here; it stays up while the detail query runs.
        this.fragment.accountPresenter.queryUserDetail();
    }

    @Override
    public void onVerifyFailed() {
        this.fragment.hideProgress();
    }

    @Override
    public void onVerifyCancel() {
        this.fragment.hideProgress();
    }
}
