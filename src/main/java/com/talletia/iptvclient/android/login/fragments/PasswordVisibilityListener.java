/*
 * Toggles whether the midnight password is shown as plain text or masked, and updates the eye icon
 * to match.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.iptvclient.android.cellc.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final MidnightLoginFragment fragment;

    PasswordVisibilityListener(MidnightLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, so afterwards passwordShown describes the new state.
        this.fragment.passwordShown = !this.fragment.passwordShown;
        if (this.fragment.passwordShown) {
            this.fragment.showPasswordImg.setImageResource(R.drawable.icon_eye_open);
            // HideReturnsTransformationMethod displays the characters;
            // PasswordTransformationMethod below masks them.
            this.fragment.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Changing the transformation method can reset the cursor, so it is moved back to the
            // end of the text.
            this.fragment.passwordEdit.setSelection(this.fragment.passwordEdit.getText().length());
            return;
        }
        this.fragment.showPasswordImg.setImageResource(R.drawable.icon_eye_close);
        this.fragment.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        this.fragment.passwordEdit.setSelection(this.fragment.passwordEdit.getText().length());
    }
}
