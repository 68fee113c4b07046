/*
 * Clears the home fragment's status counter, then posts the home data reload to the fragment's
 * handler.
 */
package com.talletia.iptvclient.android.home.fragments;

/**
 * 首次进入首页：计数清零后在主线程加载首页数据，数据返回后关闭等待框
 */
class DataLoader implements Runnable {
    final HomeFragment fragment;

    DataLoader(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reset before the reload is posted, so the reload starts from a zero count.
        fragment.statusCode = 0;
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.refreshHomeData();
            }
        });
    }
}
