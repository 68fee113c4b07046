/*
 * Toggles whether the confirm-password field's text is shown, keeping the fragment's
 * confirmVisible flag and the binding's showPassword value in step.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class ConfirmPasswordVisibilityListener implements View.OnClickListener {
    final ModifyPasswordFragment fragment;

    ConfirmPasswordVisibilityListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty field ignores the click, so the flag never flips with nothing to show.
        if (this.fragment.binding.confirmPasswordEdit.getText().toString().length() > 0) {
            this.fragment.confirmVisible = !this.fragment.confirmVisible;
            this.fragment.binding.setShowPassword(this.fragment.confirmVisible);
        }
    }
}
