/*
 * Click handler that empties the login fragment's username input; a text watcher on that field
 * then sees a zero-length text.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class LoginNewFragmentClearUsernameClickListener implements View.OnClickListener {
    final LoginNewFragment fragment;

    LoginNewFragmentClearUsernameClickListener(LoginNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.usernameInput.setText("");
    }
}
