/*
 * Shows one countdown step on the send button; for example, secondsLeft 42 gives resend(42s).
 */
package com.talletia.iptvclient.android.authcode.view;

class CountdownTickRunnable implements Runnable {
    final CountdownRunnable outer;
    final int secondsLeft;

    CountdownTickRunnable(CountdownRunnable outer, int secondsLeft) {
        this.outer = outer;
        this.secondsLeft = secondsLeft;
    }

    @Override
    public void run() {
        outer.fragment.sendButton.setText("resend" + "(" + secondsLeft + "s)");
    }
}
