package com.talletia.iptvclient.android.vod.fragments;

import java.util.ArrayList;

class DetailSeriesFragmentClosure38Runnable implements Runnable {
    final DetailSeriesFragmentClosure38 this$1;
    final ArrayList val$arraylist;

    DetailSeriesFragmentClosure38Runnable(DetailSeriesFragmentClosure38 this$1, ArrayList val$arraylist) {
        this.this$1=this$1;
        this.val$arraylist =val$arraylist;
    }

    public void run() {
        this.this$1.this$0.prepareLocalDownloadedPlayUrl(this.val$arraylist);
    }
}
