/*
 * Sign-up button handler that records the click in each analytics sink the fragment holds,
 * skipping any that is null, then opens the fragment's web portal with "SignUp".
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class LoginNewSouthAfricaSignUpClickListener implements View.OnClickListener {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaSignUpClickListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.analyticsTracker != null) {
            // The Google Analytics hit carries separate action and category fields, while the
            // events logger receives one combined event name.
            fragment.analyticsTracker.send(new HitBuilders.EventBuilder()
                    .setAction("Streamhub")
                    .setCategory("Signup_Click")
                    .build());
        }
        if (fragment.eventsLogger != null) {
            fragment.eventsLogger.logEvent("Streamhub_Signup_Click");
        }
        fragment.openWebPortalFragment("SignUp");
    }
}
