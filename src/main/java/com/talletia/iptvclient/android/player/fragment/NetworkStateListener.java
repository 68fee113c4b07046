/*
 * Reacts to connectivity changes during playback. On Wi-Fi it hides the mobile-network tip, clears
 * isMobileNetwork and notifies the fragment. On the CMNET or CMWAP types, unless mobile playback
 * is allowed, it shows the tip, sets isMobileNetwork and pauses a running player.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.netstate.NetChangeObserver;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateChecker;

/**
 * 网络状态变化
 */
class NetworkStateListener extends NetChangeObserver {
    final VOPlayControlFragment fragment;

    NetworkStateListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnect(NetworkStateChecker.NetType type) {
        super.onConnect(type);
        Logger.debug("VOPlayControlFragment", "type is " + type.name());
        // When the current definition equals videoTypeLocal every network reaction is skipped, so
        // playback under that definition is not paused by a network change.
        if (!this.fragment.videoTypeLocal.equals(this.fragment.currentDefinition)) {
            if (type.equals(NetworkStateChecker.NetType.wifi)) {
                this.fragment.setMobileNetworkTipVisible(false);
                this.fragment.isMobileNetwork = false;
                this.fragment.onWifiConnected();
            } else if ((type.equals(NetworkStateChecker.NetType.CMNET) || type.equals(NetworkStateChecker.NetType.CMWAP)) && !this.fragment.mobilePlayAllowed) {
                this.fragment.setMobileNetworkTipVisible(true);
                this.fragment.isMobileNetwork = true;
                // The player may not exist yet, so the pause is guarded by a null check as well as
                // by isPlaying.
                if (this.fragment.player != null && this.fragment.player.isPlaying()) {
                    this.fragment.pausePlay();
                }
            }
        }
    }

    @Override
    public void onDisConnect() {
        super.onDisConnect();
    }
}
