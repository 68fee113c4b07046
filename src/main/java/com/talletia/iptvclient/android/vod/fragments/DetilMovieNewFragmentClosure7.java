/*
 * Click handler that passes a back press to the fragment's host activity, acting like the system
 * back key.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

class DetilMovieNewFragmentClosure7 implements View.OnClickListener {
    final DetilMovieNewFragment fragment;

    DetilMovieNewFragmentClosure7(DetilMovieNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment._mActivity.onBackPressed();
    }

}
