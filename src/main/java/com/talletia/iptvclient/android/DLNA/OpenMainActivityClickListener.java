/*
 * On click, asks the hosting activity to close its slide menu; the cast needs the fragment's
 * activity to be a MainActivityNew.
 */
package com.talletia.iptvclient.android.DLNA;

import android.view.View;

import com.talletia.iptvclient.android.MainActivityNew;

class OpenMainActivityClickListener implements View.OnClickListener {
    OpenMainActivityClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void onClick(View v) {
        ((MainActivityNew) fragment.activity).closeSlideMenu();
    }
}
