/*
 * Date tab click handler: it records the chosen day in mstrDate, empties the show list and
 * requests page 1 of that day's schedule, 16 shows at a time.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class TvLiveFragmentClosure3 implements AdapterView.OnItemClickListener {
    final TvLiveFragment fragment;

    TvLiveFragmentClosure3(TvLiveFragment tvLiveFragment) {
        this.fragment = tvLiveFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (this.fragment.malstDate != null) {
            // More than four dates are served by mAdapterDate, four or fewer by
            // mAdapterTvDateLeftOfFour. The scroll listener tells them apart by which one is null.
            if (this.fragment.malstDate.size() > 4) {
                this.fragment.mAdapterDate.setSelectPos(i);
                this.fragment.mstrDate = (String) this.fragment.malstDate.get(this.fragment.mAdapterDate.getSelectPos());
            } else {
                this.fragment.mAdapterTvDateLeftOfFour.setSelectPos(i);
                this.fragment.mstrDate = (String) this.fragment.malstDate.get(this.fragment.mAdapterTvDateLeftOfFour.getSelectPos());
            }
        }
        this.fragment.malstTvShows.clear();
        this.fragment.mAdapter.notifyDataSetChanged();
        this.fragment.miPageIndex = 1;
        this.fragment.sdkQueryTvTodaySchedule(this.fragment.mstrDate, this.fragment.miPageIndex, 16);
    }
}
