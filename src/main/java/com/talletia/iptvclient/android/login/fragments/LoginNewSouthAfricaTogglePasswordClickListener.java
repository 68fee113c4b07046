/*
 * Toggles whether the South Africa fragment's password field shows its characters and switches the
 * eye icon to match.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.iptvclient.android.cellc.R;

class LoginNewSouthAfricaTogglePasswordClickListener implements View.OnClickListener {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaTogglePasswordClickListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The showLoginForm flag marks the masked state. When it is true, the text is revealed
        // with the open-eye icon and the flag becomes false; the next click masks the text again
        // with the closed-eye icon and sets it back to true.
        if (fragment.showLoginForm) {
            fragment.passwordClear.setImageResource(R.drawable.icon_eye_open);
            fragment.passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            // The cursor is placed at the end of the text after the change, e.g. at index 8 for an
            // 8-character password.
            fragment.passwordInput.setSelection(fragment.passwordInput.getText().length());
            fragment.showLoginForm = false;
        } else {
            fragment.passwordClear.setImageResource(R.drawable.icon_eye_close);
            fragment.passwordInput
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passwordInput.setSelection(fragment.passwordInput.getText().length());
            fragment.showLoginForm = true;
        }
    }
}
