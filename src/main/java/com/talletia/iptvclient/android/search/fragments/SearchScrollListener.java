/*
 * Hides the soft keyboard when the result list is dragged or flung, using isFirstEntry as a
 * per-event flag that is reset to true afterwards.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchFragmentNew fragment;

    SearchScrollListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            // 滚动停止
            case SCROLL_STATE_IDLE:
                fragment.isFirstEntry = true;
                break;
            // 手指触摸滚动时
            case SCROLL_STATE_TOUCH_SCROLL:
                fragment.isFirstEntry = false;
                break;
            case SCROLL_STATE_FLING:
                fragment.isFirstEntry = false;
                break;
        }
        // Touch scroll and fling set the flag false and so hide the keyboard; idle leaves it true;
        // the reset below means the next event starts from true again.
        if (!fragment.isFirstEntry) {
            fragment.hideSoftInput(fragment.searchEdit);
        }
        fragment.isFirstEntry = true;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        if (i + i2 == i3 && i3 > 0) {
            fragment.isFirstEntry = true;
        }
    }
}
