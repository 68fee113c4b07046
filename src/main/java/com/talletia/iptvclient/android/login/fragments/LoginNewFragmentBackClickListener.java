/*
 * Back-button handler for the login fragment. It first hides the soft keyboard if the input method
 * is active, then leaves the login screen in a way that depends on which activity hosts the
 * fragment.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.PopupActivity;

class LoginNewFragmentBackClickListener implements View.OnClickListener {
    final LoginNewFragment fragment;

    LoginNewFragmentBackClickListener(LoginNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(
                    view.getApplicationWindowToken(), 0);
        }
        // In a popup host the whole activity is finished. In the main activity a menu open is
        // posted and this fragment is popped off the back stack. Any other host gets only the
        // keyboard hide and no navigation.
        if (fragment.activity instanceof PopupActivity) {
            Logger.debug("LoginNewFragment", "is in PopupActivity");
            fragment.activity.finish();
        } else if (fragment.activity instanceof MainActivityNew) {
            Logger.debug("LoginNewFragment", "is in MainActivityNew");
            ((MainActivityNew) fragment.activity).postMenuOpen();
            fragment.getFragmentManager().popBackStack();
        }
    }
}
