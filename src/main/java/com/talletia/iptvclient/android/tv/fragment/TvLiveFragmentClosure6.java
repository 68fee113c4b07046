/*
 * Pages the schedule list. onScroll notes when the last row is visible. When scrolling then stops,
 * the next 16 shows of the selected date are requested, unless a load is running or the page index
 * is -1, meaning the last page was loaded.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.widget.AbsListView;

import com.talletia.androidsdk.log.LogUtil;

class TvLiveFragmentClosure6 implements AbsListView.OnScrollListener {
    final TvLiveFragment fragment;

    TvLiveFragmentClosure6(TvLiveFragment tvLiveFragment) {
        this.fragment = tvLiveFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollstate) {
        // 0, 1 and 2 are the idle, touch-scroll and fling states; only idle allows a load.
        switch (scrollstate) {
            case 0:
                this.fragment.mbBusy = false;
                break;
            case 1:
                this.fragment.mbBusy = true;
                break;
            case 2:
                this.fragment.mbBusy = true;
                break;
        }
        if (!this.fragment.mbBusy && this.fragment.mbIsLastRow && !this.fragment.mbIsLoading) {
            if (this.fragment.miPageIndex != -1) {
                LogUtil.debug("query", "at" + this.fragment.miPageIndex + "query");
                if (this.fragment.malstDate != null) {
                    LogUtil.debug("query", "at" + this.fragment.miPageIndex + "query");
                    // The null adapter tells which date strip is in use, matching the four-date
                    // split made on a date click.
                    if (this.fragment.mAdapterDate == null) {
                        this.fragment.sdkQueryTvTodaySchedule((String) this.fragment.malstDate.get(this.fragment.mAdapterTvDateLeftOfFour.getSelectPos()), this.fragment.miPageIndex, 16);
                    } else if (this.fragment.mAdapterTvDateLeftOfFour == null) {
                        this.fragment.sdkQueryTvTodaySchedule((String) this.fragment.malstDate.get(this.fragment.mAdapterDate.getSelectPos()), this.fragment.miPageIndex, 16);
                    }
                }
            }
            // Cleared after every idle check at the bottom, so the next load needs onScroll to see
            // the last row again.
            this.fragment.mbIsLastRow = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows 8 to 15 visible out of 16 mark the last row; an empty list never does.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            this.fragment.mbIsLastRow = true;
        }
    }
}
