/*
 * Resend button handler: starts a new send, which also restarts the 60-second countdown.
 */
package com.talletia.iptvclient.android.authcode.view;

import android.view.View;

class SendClickListener implements View.OnClickListener {
    final AuthcodeDialogFragment fragment;

    SendClickListener(AuthcodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.sendAuthcode();
    }
}
