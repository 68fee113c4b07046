/*
 * When the watched view gains focus, tells the password-change fragment to notify parental
 * control. Losing focus does nothing.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

class ChangePwdFocusChangeListener implements View.OnFocusChangeListener{
    final ChangePwdFragment f;

    ChangePwdFocusChangeListener(ChangePwdFragment f) {
        this.f = f;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            f.notifyParentControl();
        }
    }
}
