/*
 * Click handler that empties the login fragment's password input; a text watcher on that field
 * then sees a zero-length text.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class LoginNewFragmentClearPasswordClickListener implements View.OnClickListener {
    final LoginNewFragment fragment;

    LoginNewFragmentClearPasswordClickListener(LoginNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.passwordInput.setText("");
    }
}
