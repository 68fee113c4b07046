/*
 * Login-button handler that sets the fragment's formalLoginPending flag to false before calling
 * doLogin, so the login it starts runs with that flag false.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class LoginNewSouthAfricaLoginClickListener implements View.OnClickListener {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaLoginClickListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.formalLoginPending = false;
        fragment.doLogin();
    }
}
