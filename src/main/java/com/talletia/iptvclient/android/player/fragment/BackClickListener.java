/*
 * Handles the back button in the player controls by releasing playback and then closing the player
 * screen.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.view.View;

import com.talletia.androidsdk.log.Logger;

class BackClickListener implements View.OnClickListener {
    final VOPlayControlFragment fragment;

    BackClickListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("VOPlayControlFragment", "key back ");
        // Player resources are released before the screen that holds them is closed.
        this.fragment.releasePlayer();
        this.fragment.closePlayer();
    }
}
