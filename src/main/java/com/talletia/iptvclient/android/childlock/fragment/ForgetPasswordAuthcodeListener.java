/*
 * Last step of the forgot-password flow. When the auth-code dialog reports success, it requests
 * the password by email through the fragment reached via parent.parent.f, then marks that fragment
 * loaded. Failure and cancel do nothing.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;

class ForgetPasswordAuthcodeListener implements AuthcodeDialogFragment.VerifyListener {
    final ForgetPasswordUserCodeListener parent;

    ForgetPasswordAuthcodeListener(ForgetPasswordUserCodeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onVerifySuccess() {
        parent.parent.f.requestPasswordByEmail();
        parent.parent.f.loaded = true;
    }

    @Override
    public void onVerifyFailed() {

    }

    @Override
    public void onVerifyCancel() {

    }
}
