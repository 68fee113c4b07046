/*
 * Click handler that hides mPlayOttGuidrL only when mbIsHaveOTTRight is set. Without that flag,
 * the click changes nothing.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

class DetilMovieNewFragmentClosure8 implements View.OnClickListener {
    final DetilMovieNewFragment fragment;

    DetilMovieNewFragmentClosure8(DetilMovieNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if (fragment.mbIsHaveOTTRight) {
            fragment.mPlayOttGuidrL.setVisibility(View.GONE);
        }
    }
}
