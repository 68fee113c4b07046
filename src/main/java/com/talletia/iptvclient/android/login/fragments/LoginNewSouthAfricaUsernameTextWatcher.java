/*
 * Watches the South Africa fragment's username field and after every edit shows the username clear
 * control when the field has text, or sets it to GONE when the text length is zero.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginNewSouthAfricaUsernameTextWatcher implements TextWatcher {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaUsernameTextWatcher(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            fragment.usernameClear.setVisibility(View.VISIBLE);
        } else {
            fragment.usernameClear.setVisibility(View.GONE);
        }
    }
}
