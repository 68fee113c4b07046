/*
 * Receives the VR player's surface-created callback, storing the surface on the controller and
 * setting playerReady so the queued open can proceed.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.view.Surface;

import com.vr.mediaplayer.ZTEVRPlayer;

class VrSurfaceCallback implements ZTEVRPlayer.onSurfaceCallBack {

    final VrPlayerController player;

    VrSurfaceCallback(VrPlayerController player) {
        this.player = player;
	};

	@Override
	public void onSurfaceCreated(Surface surface) {
		player.videoSurface = surface;
		player.playerReady = true;
	}
}
