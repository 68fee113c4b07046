/*
 * Restores the send button to its usable look on the UI thread: clickable and white.
 */
package com.talletia.iptvclient.android.authcode.view;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;

class IdleStateRunnable implements Runnable {
    final AuthcodeDialogFragment.IdleState idleState;

    IdleStateRunnable(AuthcodeDialogFragment.IdleState idleState) {
        this.idleState = idleState;
    }

    @Override
    public void run() {
        idleState.outer.sendButton.setClickable(true);
        // sending is read when the post runs, not when it was queued, so the label reads resend
        // whenever a send has already started.
        if (!idleState.outer.sending) {
            idleState.outer.sendButton.setText("send");
        } else {
            idleState.outer.sendButton.setText("resend");
        }
        idleState.outer.sendButton.setTextColor(AppContext.getContext().getResources().getColor(R.color.white));
    }
}
