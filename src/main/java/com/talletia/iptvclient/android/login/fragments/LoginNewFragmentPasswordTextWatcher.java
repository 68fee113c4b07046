/*
 * Watches the login fragment's password field and after every edit shows the password clear button
 * when the field has text, or sets it to GONE when the text length is zero, so an empty field
 * takes no space for it.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LoginNewFragmentPasswordTextWatcher implements TextWatcher {
    final LoginNewFragment fragment;

    LoginNewFragmentPasswordTextWatcher(LoginNewFragment fragment) {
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
            fragment.passwordClearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.passwordClearButton.setVisibility(View.GONE);
        }
    }
}
