/*
 * Click handler that stops playback, asks the activity to send a contact email and closes the
 * slide menu.
 */
package com.talletia.iptvclient.android;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

    final MainActivityNew activity;

    MenuClickListener(MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stopPlayback();
        activity.sendContactEmail();
        MainActivityNew.slideMenu.closeMenu();
    }
}
