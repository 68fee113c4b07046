/*
 * When the watched view gains focus, rewrites the username field with its trimmed text, so " bob "
 * becomes "bob"; losing focus does nothing.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginNewSouthAfricaFragment fragment;

    PasswordFocusListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.usernameInput.setText(this.fragment.usernameInput.getText().toString().trim());
        }
    }
}
