/*
 * Applies the countdown look to the send button on the UI thread: not clickable, red, and labelled
 * resend(60s).
 */
package com.talletia.iptvclient.android.authcode.view;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;

class CountdownStateRunnable implements Runnable {
    final AuthcodeDialogFragment.CountdownState countdownState;

    CountdownStateRunnable(AuthcodeDialogFragment.CountdownState countdownState) {
        this.countdownState = countdownState;
    }

    @Override
    public void run() {
        countdownState.outer.sendButton.setClickable(false);
        // 60 matches the first value CountdownRunnable posts.
        countdownState.outer.sendButton.setText("resend" + "(" + 60 + "s)");
        countdownState.outer.sendButton.setTextColor(AppContext.getContext().getResources().getColor(R.color.red));
    }
}
