/*
 * Hides the email notice as soon as an edit begins, then passes the settled text to the fragment's
 * email check.
 */
package com.talletia.iptvclient.android.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//email
class EmailTextWatcher implements TextWatcher {
    final MyAccountFragment fragment;

    EmailTextWatcher(MyAccountFragment myAccountFragment) {
        this.fragment = myAccountFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        fragment.emailNotice.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The editing gate stops text filled in by fillUserDetail from starting an email lookup.
        if (fragment.editing) {
            fragment.checkEmail(s.toString());
        }
    }
}
