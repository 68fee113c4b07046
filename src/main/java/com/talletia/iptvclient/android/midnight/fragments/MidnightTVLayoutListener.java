/*
 * One-shot layout listener that records the mini player container's width and height into the
 * fragment's small-screen fields once layout has run and view sizes are known.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import android.view.ViewTreeObserver;

import com.talletia.androidsdk.log.Logger;

class MidnightTVLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MidnightTVFragment fragment;

    MidnightTVLayoutListener(MidnightTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = fragment.miniPlayerContainer.getViewTreeObserver();
        // Removed first so that later layout passes do not run this again and overwrite the stored
        // size.
        obs.removeGlobalOnLayoutListener(this);
        fragment.smallScreenHeight = fragment.miniPlayerContainer.getHeight();
        fragment.smallScreenWidth = fragment.miniPlayerContainer.getWidth();
        Logger.debug(fragment.TAG, "width is " + fragment.smallScreenWidth + "   height is " + fragment.smallScreenHeight);
    }
}
