/*
 * Opens the detail page for a tapped continue-watching item, choosing movie or series detail from
 * its program type and skipping items with no program code.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.vod.VoD;

import it.sephiroth.android.library.widget.AdapterView;

class VodItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    VodItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes continueWatchingList directly, so the adapter must show that list in
        // the same order, and each element must be a VoD or the cast throws.
        VoD vod = (VoD) fragment.continueWatchingList.get(position);
        String programType = vod.getProgramType();
        // "1": movie, "14": series
        if ("1".equals(programType)) {
            String programcode = vod.getProgramCode();
            if (!TextUtils.isEmpty(programcode))
                fragment.openMovieDetail(programcode);
        } else if ("14".equals(programType)) {
            String programcode = vod.getProgramCode();
            if (!TextUtils.isEmpty(programcode))
                fragment.openSeriesDetail(programcode, "");
        }
    }
}
