/*
 * Touch listener that consumes every touch event without acting on it.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.MotionEvent;
import android.view.View;

class MidnightTouchListener implements View.OnTouchListener {
    final MidnightLoginFragment fragment;

    MidnightTouchListener(MidnightLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each event as handled, so it is not passed on.
        return true;
    }
}
