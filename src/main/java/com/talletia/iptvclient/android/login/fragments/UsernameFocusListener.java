/*
 * When the watched view gains focus, replaces the password field's text with its trimmed form, so
 * " pw " becomes "pw"; losing focus changes nothing.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class UsernameFocusListener implements View.OnFocusChangeListener {
    final LoginNewSouthAfricaFragment fragment;

    UsernameFocusListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.passwordInput.setText(this.fragment.passwordInput.getText().toString().trim());
        }
    }
}
