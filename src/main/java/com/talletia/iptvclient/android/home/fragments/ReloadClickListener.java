/*
 * Click handler that calls openRemoteControl(false) on the owning HomeFragment; the clicked view
 * is not used.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ReloadClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openRemoteControl(false);

    }
}
