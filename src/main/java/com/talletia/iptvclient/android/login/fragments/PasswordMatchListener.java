/*
 * Submits a new password on click only if the trimmed new and confirm entries match. A mismatch
 * shows the not-match hint and stops; a match hides both hints and calls changePassword.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

import com.iptvclient.android.cellc.R;

class PasswordMatchListener implements View.OnClickListener {
    final ModifyPasswordFragment fragment;

    PasswordMatchListener(ModifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.fragment.binding.newPasswordEdit.getText().toString().trim().equals(this.fragment.binding.confirmPasswordEdit.getText().toString().trim())) {
            // 0 is View.VISIBLE; the 4 values below are View.INVISIBLE.
            this.fragment.binding.mismatchHintLayout.setVisibility(0);
            this.fragment.binding.mismatchHintText.setText(this.fragment._mActivity.getResources().getString(R.string.modify_password_validate_hint_not_match));
            return;
        }
        this.fragment.binding.validateHintView.setVisibility(4);
        this.fragment.binding.mismatchHintLayout.setVisibility(4);
        // The trimmed value is what gets sent, so " abc" and "abc " count as equal and "abc"
        // becomes the password.
        this.fragment.changePassword(this.fragment.binding.newPasswordEdit.getText().toString().trim());
    }
}
