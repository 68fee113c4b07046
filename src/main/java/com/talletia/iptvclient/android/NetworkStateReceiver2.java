/*
 * Connectivity broadcast receiver for the splash screen. When no network is connected, it resets
 * ActivityMgr's state to 0. When a network is connected and the state is neither 2 nor 5, it
 * finishes startup once and, if the state is 0, triggers auto-login.
 */
package com.talletia.iptvclient.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateChecker;

class NetworkStateReceiver2 extends BroadcastReceiver {
    final Splashscreen splashscreen;

    NetworkStateReceiver2(final Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager
                    .getActiveNetworkInfo();

            if (activeNetInfo == null
                    || (!activeNetInfo.getState().equals(
                            NetworkInfo.State.CONNECTED))) {
                ActivityMgr.getInstance().setState(0);
            } else if (2 != ActivityMgr
                    .getInstance().getState()
                    && 5 != ActivityMgr
                            .getInstance().getState()) {
                // loginManager.init is retried on each qualifying broadcast until it returns 0;
                // after that startupDone stays true and init is not called again.
                if (!splashscreen.startupDone) {
                    splashscreen.startupDone = (splashscreen.loginManager
                            .init(splashscreen.getApplicationContext()) == 0);
                }

                // Example: a drop sets the state to 0, so on reconnect, with startup done and the
                // checker reporting a network, autoLogin runs again.
                if (((ActivityMgr.getInstance().getState() == 0)
                        && splashscreen.startupDone && (NetworkStateChecker
                            .isNetworkAvailable(splashscreen.getApplicationContext())))) {
                    splashscreen.autoLogin();
                }
            }
        }
    }
}
