/*
 * Forwards a click on its view to the owning DownloadSetFragment's checkUserDetail and keeps no
 * state of its own.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final DownloadSetFragment fragment;

    ActionClickListener(DownloadSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.checkUserDetail();
    }
}
