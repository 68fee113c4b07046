/*
 * Click handler that stops playback and shows the FAQ fragment, then calls showContent on the
 * slide menu rather than closeMenu.
 */
package com.talletia.iptvclient.android;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

    final MainActivityNew activity;

    LogoutClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback();
        activity.showFaqFragment();
        MainActivityNew.slideMenu.showContent();
    }
}
