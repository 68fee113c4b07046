/*
 * Opens details for a tapped item in the most-watched row. Type 1 opens the movie detail when its
 * program code is set, and types 14 and 10 open the series detail.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import it.sephiroth.android.library.widget.AdapterView;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    RecommendItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    private final HomeFragment      fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the mostWatchedList entry at this position to be a VodContent,
        // otherwise a ClassCastException is thrown.
        VodContent contentInfo = (VodContent) fragment.mostWatchedList.get(position);
        String code = contentInfo.getProgramCode();
        String type = contentInfo.getContentType();
        if ("1".equals(type)) {
            if (!TextUtils.isEmpty(code)) {
                fragment.openMovieDetail(code);
            }
        } else if ("14".equals(type) || "10".equals(type)) {
            fragment.openSeriesDetail(contentInfo.getProgramCode(), "");
        }
    }
}
