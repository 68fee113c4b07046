package com.talletia.iptvclient.android.order.fragment;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so nothing reaches the views underneath.
class MyPurchaseFragmentClosure implements View.OnTouchListener {
    final MyPurchaseFragment fragment;

    MyPurchaseFragmentClosure(MyPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes each touch, so the touched view's own click handling never runs.
        return true;
    }
}
