/*
 * Text watcher for the South Africa fragment's password field whose three edit callbacks take no
 * action; it holds the fragment, but none of its callbacks touch it.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class LoginNewSouthAfricaPasswordTextWatcher implements TextWatcher {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaPasswordTextWatcher(LoginNewSouthAfricaFragment fragment) {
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

    }
}
