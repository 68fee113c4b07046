/*
 * Opens the detail page for a tapped item in one store-column row. Content type 1 opens the movie
 * detail and type 14 opens the series detail.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import it.sephiroth.android.library.widget.AdapterView;

class ColumnItemClickListener implements AdapterView.OnItemClickListener {
    ColumnItemClickListener(HomeFragment fragment, HomeFragment.StoreColumn column) {
        this.fragment = fragment;
        this.column = column;
    }

    private final HomeFragment      fragment;
    private final HomeFragment.StoreColumn column;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes straight into this column's vodList, so the row's adapter must list
        // items in the same order.
        VodContent contentInfo = column.vodList.get(position);
        String code = contentInfo.getProgramCode();
        String type = contentInfo.getContentType();
        if ("1".equals(type)) {
            // Items with an empty program code are ignored, as are all content types other than 1
            // and 14.
            if (!TextUtils.isEmpty(code)) {
                fragment.openMovieDetail(code);
            }
        } else if ("14".equals(type)) {
            if (!TextUtils.isEmpty(code)) {
                fragment.openSeriesDetail(code, "");
            }
        }
    }
}
