/*
 * Extends SdkPlayer with the program code and a control-bar visibility flag; updateProgress only
 * delegates to the inherited reportProgress.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.content.Context;

/**
 * 点播播放控制器: 在SdkPlayer上记录节目编码和控制条显示状态, 进度由ExoPlayerHandler每秒刷新
 */
public class PlayerController extends SdkPlayer {
    String programCode;
    boolean controlsShown;

    public PlayerController(Context context) {
        super(context);
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    void updateProgress() {
        reportProgress();
    }

    void setControlsShown(boolean shown) {
        controlsShown = shown;
    }
}
