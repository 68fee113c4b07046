/*
 * Routes a click on the back button to the fragment's keyBack handling.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

/**
 * 返回按钮点击监听
 */
class DetailSeriesFragmentClosure2 implements View.OnClickListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure2(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.keyBack();
    }
}
