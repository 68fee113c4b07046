/*
 * Click handler for the remember-password checkbox. On each click it copies the box's current
 * checked state into the fragment's user preferences, so the stored flag follows what the box
 * shows when the click is handled.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

import com.talletia.androidsdk.log.Logger;

class RememberPwdClickListener implements View.OnClickListener{
    final LoginNewSouthAfricaFragment fragment;

    RememberPwdClickListener(final LoginNewSouthAfricaFragment southAfricaFragment) {
        this.fragment = southAfricaFragment;
    }

    @Override
    public void onClick(final View v) {
        Logger.debug("LoginNewSouthAfricaFragment", "rememberPwd::::::" + fragment.rememberPasswordBox.isChecked());
        if (fragment.rememberPasswordBox.isChecked()) {
            fragment.userPrefs.setRememberPassword(true);
        } else {
            fragment.userPrefs.setRememberPassword(false);
        }
    }
}
