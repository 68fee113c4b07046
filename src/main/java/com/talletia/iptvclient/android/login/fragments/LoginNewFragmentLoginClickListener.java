/*
 * Login-button handler that copies the typed credentials onto the fragment and starts the login
 * through doLogin once both are present.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talletia.androidsdk.log.Logger;

class LoginNewFragmentLoginClickListener implements View.OnClickListener {
    final LoginNewFragment fragment;

    LoginNewFragmentLoginClickListener(LoginNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The username is trimmed but the password is kept exactly as typed; e.g. a username of
        // only spaces becomes empty and triggers the input dialog instead of a login.
        fragment.loginName = fragment.usernameInput.getText().toString().trim();
        fragment.loginPassword = fragment.passwordInput.getText().toString();
        if (TextUtils.isEmpty(fragment.loginName) || TextUtils.isEmpty(fragment.loginPassword)) {
            fragment.showLoginInputDialog();
            return;
        }
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // A failure to hide the keyboard is only logged, so it cannot stop the login that
            // follows.
            imm.hideSoftInputFromWindow(fragment.usernameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.warn("LoginActivity", "Current Focus is null");
        }
        Logger.debug("LoginNewFragment", "before requestLogin" + fragment.loginName);
        // The wait dialog is shown only when the fragment has one.
        if (fragment.waitDialog != null) {
            fragment.waitDialog.show();
        }
        fragment.doLogin(fragment.loginName, fragment.loginPassword);

    }
}
