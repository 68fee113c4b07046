/*
 * Handles the back button on the login screen. It first closes the soft keyboard, then leaves in a
 * way that depends on the host activity.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.PopupActivity;

class LoginBackClickListener implements View.OnClickListener {
    final LoginNewSouthAfricaFragment fragment;

    LoginBackClickListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before navigating so it does not stay open over the screen the
        // user returns to.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        // In PopupActivity the whole activity is finished; in MainActivityNew only this fragment
        // is popped. Any other host gets no navigation after the keyboard is hidden.
        if (this.fragment.hostActivity instanceof PopupActivity) {
            Logger.log("LoginNewSouthAfricaFragment", "is in PopupActivity");
            this.fragment.hostActivity.finish();
        } else if (this.fragment.hostActivity instanceof MainActivityNew) {
            Logger.log("LoginNewSouthAfricaFragment", "is in MainActivityNew");
            this.fragment.pop();
        }
    }
}
