/*
 * Forwards a tap on the control area to the fragment, which toggles its playback controls.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final VOPlayControlFragment fragment;

    ControlClickListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.toggleControls();
    }
}
