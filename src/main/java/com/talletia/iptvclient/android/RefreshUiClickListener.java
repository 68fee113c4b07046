/*
 * Click handler that stops playback, shows the activity's package fragment and closes the slide
 * menu.
 */
package com.talletia.iptvclient.android;

import android.view.View;

class RefreshUiClickListener implements View.OnClickListener {

    final MainActivityNew activity;

    RefreshUiClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback();
        activity.showPackageFragment();
        MainActivityNew.slideMenu.closeMenu();
    }
}
