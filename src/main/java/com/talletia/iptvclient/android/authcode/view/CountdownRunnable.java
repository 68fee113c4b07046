/*
 * Background countdown for the resend button. It posts a label tick for 60, 59 and so on down to
 * 1, one per second, then switches the fragment back to IdleState.
 */
package com.talletia.iptvclient.android.authcode.view;

class CountdownRunnable implements Runnable {
    final AuthcodeDialogFragment fragment;

    CountdownRunnable(AuthcodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (int i = 60; i > 0; i--) {
            fragment.sendButton.post(new CountdownTickRunnable(this, i));
            try {
                Thread.sleep(1000);
                // Returning here after a lockout skips the switch to IdleState, so the button
                // keeps the grey locked look set by OtpFailureRunnable.
                if (fragment.verifyFailed) {
                    return;
                }
            } catch (InterruptedException e) {
                // An interrupt cuts this sleep short, but the loop goes on with the next tick.
                e.printStackTrace();
            }
        }
        fragment.state = fragment.new IdleState();
        fragment.state.update();
    }
}
