/*
 * Carries a download task list from a background callback onto the UI thread, where run passes it
 * to the parent listener's fragment.
 */
package com.talletia.iptvclient.android.vod.fragments;

import java.util.ArrayList;

class DetailSeriesFragmentClosure38Runnable implements Runnable {
    final DetailSeriesFragmentClosure38 parent;
    final ArrayList arraylist;

    DetailSeriesFragmentClosure38Runnable(DetailSeriesFragmentClosure38 parent, ArrayList arraylist) {
        this.parent=parent;
        this.arraylist =arraylist;
    }

    public void run() {
        this.parent.fragment.prepareLocalDownloadedPlayUrl(this.arraylist);
    }
}
