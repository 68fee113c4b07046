/*
 * Starts the next EPG query when a scroll comes to rest at the bottom of the list. onScroll
 * records that the end was reached, and onScrollStateChanged acts on it once the list is idle and
 * no request is running. The fragment's isLoadingMore flag mirrors whether the list is moving.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final SearchLiveFragment fragment;
    boolean scrolledToEnd;

    ScrollListener(SearchLiveFragment searchLiveFragment) {
        this.fragment = searchLiveFragment;
        this.scrolledToEnd = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // States 0, 1 and 2 are AbsListView's SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL and
        // SCROLL_STATE_FLING; only idle clears isLoadingMore.
        switch (scrollState) {
            case 0:
                this.fragment.isLoadingMore = false;
                break;
            case 1:
                this.fragment.isLoadingMore = true;
                break;
            case 2:
                this.fragment.isLoadingMore = true;
                break;
        }
        if (!this.fragment.isLoadingMore && this.scrolledToEnd && !this.fragment.isRequesting) {
            // With currentPage at 0 no query is made, but the end flag is still cleared, so
            // another scroll to the end is needed.
            if (this.fragment.currentPage != 0) {
                this.fragment.queryEpgServer();
            }
            this.scrolledToEnd = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end is reached when the visible range covers the last item; for example, first 20
        // plus 10 visible equals 30 total. An empty list never sets the flag, and scrolling back
        // up does not clear it.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            this.scrolledToEnd = true;
        }
    }
}
