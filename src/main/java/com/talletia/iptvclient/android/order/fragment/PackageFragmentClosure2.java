/*
 * Touch listener that ties parent interception to the gesture phase, using raw action codes 0, 2
 * and 1.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.view.MotionEvent;
import android.view.View;

class PackageFragmentClosure2  implements View.OnTouchListener {
     final PackageFragment fragment;
    PackageFragmentClosure2(PackageFragment packagefragment)
    {
        fragment = packagefragment;
    }
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Keep the parent from intercepting on down, release it on move and up
        if (motionevent.getAction() == 0)
            view.getParent().requestDisallowInterceptTouchEvent(true);
        // Interception is allowed again on the first move event, so only the down event is kept
        // from the parent.
        if (motionevent.getAction() == 2)
            view.getParent().requestDisallowInterceptTouchEvent(false);
        if (motionevent.getAction() == 1)
            view.getParent().requestDisallowInterceptTouchEvent(false);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }

}
