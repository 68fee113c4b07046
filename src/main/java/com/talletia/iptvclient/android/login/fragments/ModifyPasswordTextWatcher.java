/*
 * Validates the current-password field of the modify-password screen after every edit and drives
 * both its error row and the shared confirm button. It writes the fragment's oldPasswordVisible
 * flag, which the new-password watcher reads. It also reads that watcher's newPasswordVisible
 * flag, so the button becomes active only once both fields pass.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.iptvclient.android.cellc.R;

class ModifyPasswordTextWatcher implements TextWatcher {

    final ModifyPasswordFragment fragment;

    ModifyPasswordTextWatcher(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Checks run in a fixed order: empty, shorter than 8, longer than 15, then the fragment's
        // isPasswordValid rule. Each failure shows its own hint, gives the button the black
        // background, makes it unclickable and clears oldPasswordVisible.
        if (editable.toString().length() <= 0) {
            fragment.binding.passwordErrorLayout.setVisibility(View.VISIBLE);
            fragment.binding.passwordErrorText.setText(fragment._mActivity.getResources().getString(R.string.modify_password_hint_empty));
            fragment.binding.confirmButton.setBackgroundResource(R.drawable.corner_background_black);
            fragment.binding.confirmButton.setClickable(false);
            fragment.oldPasswordVisible=false;
        } else if (editable.toString().length() < 8) {
            fragment.binding.passwordErrorLayout.setVisibility(View.VISIBLE);
            fragment.binding.passwordErrorText.setText(fragment._mActivity.getResources().getString(R.string.password_limitlength_less));
            fragment.binding.confirmButton.setBackgroundResource(R.drawable.corner_background_black);
            fragment.binding.confirmButton.setClickable(false);
            fragment.oldPasswordVisible=false;
        } else if (editable.toString().length() > 15) {
            fragment.binding.passwordErrorLayout.setVisibility(View.VISIBLE);
            fragment.binding.passwordErrorText.setText(fragment._mActivity.getResources().getString(R.string.password_limitlength_long));
            fragment.binding.confirmButton.setBackgroundResource(R.drawable.corner_background_black);
            fragment.binding.confirmButton.setClickable(false);
            fragment.oldPasswordVisible=false;
        } else {
            if (fragment.isPasswordValid(editable.toString())) {
                // INVISIBLE hides the error row but keeps its space, so the layout does not shift
                // as the hint comes and goes.
                fragment.binding.passwordErrorLayout.setVisibility(View.INVISIBLE);
                fragment.oldPasswordVisible=true;
                // The button is enabled only if the new-password field has already passed.
                // Otherwise it keeps its state until the other watcher enables it.
                if (fragment.newPasswordVisible) {
                    fragment.binding.confirmButton.setBackgroundResource(R.drawable.corner_background_cllc_login);
                    fragment.binding.confirmButton.setClickable(true);
                }
            } else {
                fragment.binding.passwordErrorLayout.setVisibility(View.VISIBLE);
                fragment.binding.passwordErrorText.setText(fragment._mActivity.getResources().getString(R.string.password_tips));
                fragment.binding.confirmButton.setBackgroundResource(R.drawable.corner_background_black);
                fragment.binding.confirmButton.setClickable(false);
                fragment.oldPasswordVisible=false;
            }
        }

    }
}
