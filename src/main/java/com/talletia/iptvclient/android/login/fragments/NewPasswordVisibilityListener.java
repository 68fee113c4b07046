/*
 * When the new-password field has text, a click flips the fragment's submitEnabled flag and passes
 * it to the binding's showValidate value.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class NewPasswordVisibilityListener implements View.OnClickListener {
    final ModifyPasswordFragment fragment;

    NewPasswordVisibilityListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.binding.newPasswordEdit.getText().toString().length() > 0) {
            // With the field empty, the click changes nothing.
            this.fragment.submitEnabled = !this.fragment.submitEnabled;
            this.fragment.binding.setShowValidate(this.fragment.submitEnabled);
        }
    }
}
