/*
 * Keeps registerButton enabled, with its active background, only while both the username and
 * password fields have text. Every other case disables it and shows the disabled drawable.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.iptvclient.android.cellc.R;

class LoginUsernameWatcher implements TextWatcher {
    final LoginNewSouthAfricaFragment fragment;

    LoginUsernameWatcher(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the username text after the edit, and the password is read from its field.
        // LoginPasswordWatcher mirrors this check, so the button follows whichever field changed
        // last.
        if (this.fragment.passwordInput.getText().toString().length() > 0) {
            if (s.length() > 0) {
                this.fragment.registerButton.setEnabled(true);
                this.fragment.registerButton.setBackgroundResource(R.drawable.corner_background_cllc_login);
                return;
            }
            this.fragment.registerButton.setEnabled(false);
            this.fragment.registerButton.setBackgroundResource(R.drawable.corner_background_cllc_login_disable);
            return;
        }
        // Example: username "bob" with an empty password still disables the button.
        this.fragment.registerButton.setEnabled(false);
        this.fragment.registerButton.setBackgroundResource(R.drawable.corner_background_cllc_login_disable);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
