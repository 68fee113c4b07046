/*
 * Handles a click on the episode navigation bar. It stores the chosen page, redraws the bar,
 * rebuilds the grid's episode numbers for that page and refreshes the grid. It then asks the
 * listener to query that page's episodes.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

class SeriesDetailDownloadViewClosure5 implements AdapterView.OnItemClickListener {
    SeriesDetailDownloadViewClosure5(SeriesDetailDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.miCurNavPosition = position;
        owner.mSeriesNumNavigationAdapter.notifyDataSetChanged();
        owner.mlistGridNum = owner.getGridShowList(owner.miCurNavPosition, owner.mlstEpisodeNav,
                owner.miSeriesAllNum);
        owner.mGridViewShowAdapter.setArrayList(owner.mlistGridNum);
        owner.mGridViewShowAdapter.notifyDataSetChanged();

        if (owner.mListener != null) {
            // Navigation positions start at zero, so the first page, at position 0, is queried as
            // 1.
            owner.mListener.querySeries(owner.miCurNavPosition+1);
        }
    }

    final SeriesDetailDownloadView owner;
}
