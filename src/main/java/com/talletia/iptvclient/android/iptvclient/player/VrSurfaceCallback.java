package com.talletia.iptvclient.android.iptvclient.player;

import com.vr.mediaplayer.ZTEVRPlayer;

class VrSurfaceCallback implements ZTEVRPlayer.onSurfaceCallBack {

    final VrPlayerController player;

    VrSurfaceCallback(VrPlayerController player) {
        this.player = player;
	};
}
