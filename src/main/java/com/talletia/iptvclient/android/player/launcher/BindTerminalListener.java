/*
 * Handles the SDK's reply to a terminal-binding request. Success sets playAllowed and plays. Each
 * of three specific error codes notifies the optional will-play listener and shows a matching
 * alert instead of playing. Any other code still goes on to play the content.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.os.Bundle;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.player.model.PlayInfo;

/**
 * 处理终端绑定的回调
 */
class BindTerminalListener implements SDKUserMgr4CELLC.OnBindTerminalDeviceReturnListener {
    final PlayerLauncher launcher;
    final int playType;
    final PlayInfo playInfo;
    final Bundle bundle;

    BindTerminalListener(PlayerLauncher launcher, int playType, PlayInfo playinfo, Bundle bundle) {
        this.launcher = launcher;
        this.playType = playType;
        this.playInfo = playinfo;
        this.bundle = bundle;
    }

    @Override
    public void onBindTerminalDeviceReturn(String strErrorCode, String strErrorMsg) {
        Logger.debug(PlayerLauncher.TAG, "returncode:::" + strErrorCode + "::strErrorMsg::" + strErrorMsg);
        if ("0".equals(strErrorCode)) {
            // Only this success branch sets playAllowed; the fallback branch at the end plays
            // without setting it.
            launcher.playAllowed = true;
            Logger.debug(PlayerLauncher.TAG, "getTerminalPlayStatus");
            launcher.playContent(playType, playInfo, bundle);
        } else if ("70116217".equals(strErrorCode)) {
            // willPlayListener may be null, so each refusal branch checks it before calling
            // onWillPlay and then shows its own alert.
            if (launcher.willPlayListener != null) {
                launcher.willPlayListener.onWillPlay();
            }
            // No playback follows in this branch or in the next two; the alert text comes from
            // string resources.
            AlertManager.getInstance().show(R.string.login_failed_device_max);
        } else if ("70116218".equals(strErrorCode)) {
            if (launcher.willPlayListener != null) {
                launcher.willPlayListener.onWillPlay();
            }
            AlertManager.getInstance().show(R.string.you_have_used_another_account);
        } else if ("70116219".equals(strErrorCode)) {
            if (launcher.willPlayListener != null) {
                launcher.willPlayListener.onWillPlay();
            }
            AlertManager.getInstance()
                    .show(R.string.use_black_on_this_device_after_30_days);
        } else {
            // Error codes other than the three above do not block playback.
            Logger.debug(PlayerLauncher.TAG, "getTerminalPlayStatus");
            launcher.playContent(playType, playInfo, bundle);
        }
    }
}
