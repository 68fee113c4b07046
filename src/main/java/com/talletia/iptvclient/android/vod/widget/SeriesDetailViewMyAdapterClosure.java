/*
 * Click listener fixed to one season position: a click reads the mEventAction of the adapter's
 * owning SeriesDetailView at click time and passes it that stored position through
 * seasonItemClick.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.view.View;

class SeriesDetailViewMyAdapterClosure implements View.OnClickListener {
    final SeriesDetailView.MyAdapter adapter;

    final int position;

    SeriesDetailViewMyAdapterClosure(SeriesDetailView.MyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // 通过适配器所属的详情页分发季选择事件
        this.adapter.getSeriesDetailView().mEventAction.seasonItemClick(this.position);
    }
}
