/*
 * Handles one rejected code on the UI thread. It counts the attempt, shows the red error line, and
 * either warns about the tries left or locks the dialog.
 */
package com.talletia.iptvclient.android.authcode.view;

import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;

class OtpFailureRunnable implements Runnable {
    final AuthcodeDialogFragment fragment;

    OtpFailureRunnable(AuthcodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Starting from 3, the first and second failures show "2 attempts left" and "1 attempt
        // left"; the third reaches 0 and locks.
        fragment.remainingAttempts -= 1;
        fragment.errorNumberText.setVisibility(View.VISIBLE);
        fragment.errorNumberText.setTextColor(AppContext.getContext().getResources().getColor(R.color.red));
        if (fragment.remainingAttempts <= 0) {
            // Locking greys out and disables confirm, the code field and resend, stops the
            // countdown thread through verifyFailed, and reports onVerifyFailed. The dialog itself
            // stays open.
            fragment.verifyFailed = true;
            fragment.confirmText.setClickable(false);
            fragment.confirmText.setTextColor(AppContext.getContext().getResources().getColor(R.color.grey));
            fragment.otpEditText.setFocusable(false);
            fragment.otpEditText.setTextColor(AppContext.getContext().getResources().getColor(R.color.grey));
            fragment.sendButton.setClickable(false);
            fragment.sendButton.setTextColor(AppContext.getContext().getResources().getColor(R.color.grey));
            fragment.sendButton.setText("resend");
            fragment.contentHintText.setText("");
            fragment.errorNumberText.setText("3 OTP attempts failed.");
            fragment.verifyListener.onVerifyFailed();
        } else {
            fragment.contentHintText.setText("You have entered the incorrect One Time Pin(OTP)");

            // Picks the singular wording only when exactly one try remains.
            if (fragment.remainingAttempts == 1) {
                fragment.errorNumberText.setText("You have " + fragment.remainingAttempts + " attempt left.");
            } else {
                fragment.errorNumberText.setText("You have " + fragment.remainingAttempts + " attempts left.");
            }
        }
    }
}
