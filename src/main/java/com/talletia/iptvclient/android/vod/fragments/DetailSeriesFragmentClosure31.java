/*
 * Turns a popup rating into two strings for doStarRating: the truncated mark doubled and the exact
 * mark doubled, so a mark of 3.5 gives "6" and "7.0".
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups.RatingPopup;

class DetailSeriesFragmentClosure31 implements RatingPopup.RatingListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure31(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSetRatingNum(float mark) {
        this.fragment.doStarRating(String.valueOf(((int) mark) * 2), String.valueOf(2.0f * mark));
    }
}
