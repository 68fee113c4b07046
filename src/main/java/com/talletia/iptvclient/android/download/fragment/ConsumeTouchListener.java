package com.talletia.iptvclient.android.download.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true marks every event handled, so touches never reach views beneath the one this is
 * attached to.
 */
class ConsumeTouchListener implements View.OnTouchListener{

    final DownloadSetFragment fragment;

    ConsumeTouchListener(DownloadSetFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ignore the motion event, so it will not spread to other view.
        return true;
    }

}
