/*
 * Click listener for one adapter item that forwards its position, fixed when the listener is
 * created, to the owner's event action. Nothing happens when no event action is set.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.view.View;

class SeriesDetailDownloadViewMyAdapterClosure implements View.OnClickListener {
    SeriesDetailDownloadViewMyAdapterClosure(SeriesDetailDownloadView.MyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (null != adapter.owner.mEventAction) {
            adapter.owner.mEventAction.seasonitemclickthird(position);
        }
    }

    final SeriesDetailDownloadView.MyAdapter adapter;
    final int position;
}
