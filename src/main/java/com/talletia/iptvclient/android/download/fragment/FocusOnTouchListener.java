/*
 * Pulls focus onto the fragment's settingLayout on every touch, so whichever field held focus
 * loses it.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener{

    final DownloadSetFragment fragment;

    FocusOnTouchListener(DownloadSetFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.fragment.settingLayout.setFocusable(true);
        this.fragment.settingLayout.setFocusableInTouchMode(true);
        this.fragment.settingLayout.requestFocus();
        // settingLayout is made focusable first because requestFocus needs that; returning false
        // leaves the touch to normal handling.
        return false;
    }

}
