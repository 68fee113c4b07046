/*
 * Forwards a click to the owning DownloadSetFragment's pop method and holds only the fragment
 * reference given at construction.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DownloadSetFragment fragment;

    BackClickListener(DownloadSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.pop();
    }
}
