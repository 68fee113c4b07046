/*
 * Handles the back button on the midnight login screen: it hides the soft keyboard if it is
 * active, then pops this fragment off the stack.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MidnightBackClickListener implements View.OnClickListener {
    final MidnightLoginFragment fragment;

    MidnightBackClickListener(MidnightLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
        this.fragment.pop();
    }
}
