/*
 * Click handler for the downloads menu item: it stops playback, adds a new DownloadNewFragment
 * through the activity and closes the slide menu. A fresh fragment instance is created on each
 * click.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.download.fragment.DownloadNewFragment;

class DownloadClickListener implements View.OnClickListener {

    final MainActivityNew activity;

    DownloadClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback();
        activity.addFragment(new DownloadNewFragment());
        MainActivityNew.slideMenu.closeMenu();
    }
}
