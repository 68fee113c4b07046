/*
 * Touch listener that consumes every touch on its view by returning true, so that view's own touch
 * handling never receives the event.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.MotionEvent;
import android.view.View;

class LoginNewSouthAfricaTouchListener implements View.OnTouchListener {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaTouchListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
