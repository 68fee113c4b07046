/*
 * Click handler that empties the South Africa login fragment's username input; a text watcher on
 * that field then sees a zero-length text.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class LoginNewSouthAfricaClearUsernameClickListener implements View.OnClickListener {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaClearUsernameClickListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.usernameInput.setText("");
    }
}
