/*
 * Hides the owning download view when the attached view is clicked; GONE also frees its layout
 * space.
 */
package com.talletia.iptvclient.android.vod.widget;

import android.view.View;

class SeriesDetailDownloadViewClosure implements View.OnClickListener {
    SeriesDetailDownloadViewClosure(SeriesDetailDownloadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setVisibility(View.GONE);
    }

    final SeriesDetailDownloadView owner;
}
