/*
 * One-shot layout listener that makes the fragment's cursor visible once the channels layout has
 * been laid out, then stops listening so later layout passes do not repeat it.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import android.view.View;
import android.view.ViewTreeObserver;

class ViewVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MidnightTVFragment fragment;

    ViewVisibilityListener(MidnightTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver obs = fragment.tvChannelsLayout.getViewTreeObserver();
        obs.removeGlobalOnLayoutListener(this);
        fragment.cursor.setVisibility(View.VISIBLE);
    }
}
