/*
 * Enables the midnight login button, with its active background, only while the password field has
 * text. An empty field disables it and uses the disabled drawable.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.iptvclient.android.cellc.R;

class MidnightPasswordWatcher implements TextWatcher {
    final MidnightLoginFragment fragment;

    MidnightPasswordWatcher(MidnightLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s; inside onTextChanged the field already holds the new
        // text, so both give the same length.
        if (this.fragment.passwordEdit.getText().toString().length() > 0) {
            this.fragment.loginButton.setEnabled(true);
            this.fragment.loginButton.setBackgroundResource(R.drawable.corner_background_cllc_login);
            return;
        }
        this.fragment.loginButton.setEnabled(false);
        this.fragment.loginButton.setBackgroundResource(R.drawable.corner_background_cllc_login_disable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
