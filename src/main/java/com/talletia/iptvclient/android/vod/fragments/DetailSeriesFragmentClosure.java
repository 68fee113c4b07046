/*
 * Records the play container's laid-out size once. On the first global layout callback the
 * listener unregisters itself, then copies the container's current height and width into the
 * fragment's default player size fields.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.ViewTreeObserver;

import com.talletia.androidsdk.log.Logger;

/**
 * 视频播放器布局监听
 */
class DetailSeriesFragmentClosure implements ViewTreeObserver.OnGlobalLayoutListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener before anything else makes this a one-shot measurement. If it
        // stayed registered, every later layout pass, including resizes of the player area, would
        // overwrite the stored defaults.
        fragment.mllayoutPlayContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.miPlayerDefaultHeight = fragment.mllayoutPlayContainer.getHeight();
        fragment.miPlayerDefaultWidth = fragment.mllayoutPlayContainer.getWidth();
        Logger.debug("DetailSeriesFragment", "miPlayerDefaultHeight = " + fragment.miPlayerDefaultHeight + ", miPlayerDefaultWidth = " + fragment.miPlayerDefaultWidth);
    }
}
