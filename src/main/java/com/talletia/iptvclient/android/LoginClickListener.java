/*
 * Opens the login screen from the menu. If the activity is not rate-limited, it stops playback
 * and, for a signed-out user, adds the login fragment and shows the content pane. A logged-in user
 * only has playback stopped, and a rate-limited tap does nothing.
 */
package com.talletia.iptvclient.android;

import android.view.View;

import com.talletia.iptvclient.android.login.fragments.LoginNewSouthAfricaFragment;

class LoginClickListener implements View.OnClickListener {
    final MainActivityNew activity;

    LoginClickListener(final MainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!activity.isRateLimited()) {
            activity.stopPlayback();
            if (!activity.userSession.isLoggedIn()) {
                LoginNewSouthAfricaFragment loginNewSouthAfricaFragment = new LoginNewSouthAfricaFragment();
                activity.addFragment(loginNewSouthAfricaFragment);
                MainActivityNew.slideMenu.showContent();
            }
        }

    }
}
