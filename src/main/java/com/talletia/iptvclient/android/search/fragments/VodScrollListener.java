/*
 * Defers loading further EPG pages until scrolling stops: reaching the bottom only sets
 * loadPending, and the next idle state calls queryDataFromEpg if no load is running.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.widget.AbsListView;

import com.talletia.androidsdk.log.Logger;

class VodScrollListener implements AbsListView.OnScrollListener {
    final SearchVodFragment fragment;
    /**
     * Set by onScroll at the bottom of the list, and cleared only when a load could start, that
     * is, while loading is false.
     */
    boolean loadPending;

    VodScrollListener(SearchVodFragment fragment) {
        this.fragment = fragment;
        loadPending = false;
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case SCROLL_STATE_IDLE: {
                fragment.searchPending = false;
                break;
            }
            case SCROLL_STATE_TOUCH_SCROLL:
            case SCROLL_STATE_FLING: {
                fragment.searchPending = true;
                break;
            }
        }
        if (false == fragment.searchPending) {
            if (loadPending) {
                if (!fragment.loading) {
                    // When currentPage is 0, no query is made, but the pending flag is still
                    // cleared, so that bottom reach is dropped.
                    if (0 != fragment.currentPage) {
                        Logger.debug("SearchVodFragment", "miCurrentPage=" + fragment.currentPage);
                        fragment.queryDataFromEpg();
                    }
                    loadPending = false;
                }

            }
        }
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 检查是否已滚动到列表底部
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            // 滚动到列表底部，但不进行加载数据，而是设置标志，切换到 idle 状态时再加载
            loadPending = true;
        }
    }
}
