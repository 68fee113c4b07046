/*
 * Resumes the fragment's player after a payment completes with result 0. Other results are
 * ignored.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.common.pay.PayManager;

/**
 * 支付结果的监听
 */
class DetailSeriesFragmentClosure16 implements PayManager.PayCallback {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure16(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void payCallback(int result, String msg) {
        // 支付成功，继续播放
        if (result == 0) {
            // The msg argument is not used, and nothing is done when result is not 0.
            fragment.mPlayerFragment.resumePlay();
        }
    }
}
