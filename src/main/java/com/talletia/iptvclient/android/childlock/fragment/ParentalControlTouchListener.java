/*
 * Returns true for every touch, so the view it is set on consumes all touch events itself.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.MotionEvent;
import android.view.View;

class ParentalControlTouchListener implements View.OnTouchListener{
    final ParentalControlFragment f;

    ParentalControlTouchListener(ParentalControlFragment f) {
        this.f = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
