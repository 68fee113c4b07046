/*
 * open only stores the URL and sends message 1 to its VisualOnHandler, leaving the actual opening
 * to that handler. openPlayer creates a VOCommonPlayer wired to a VisualOnListener for this
 * object, opens the stored URL and sets openState to 1.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.visualon.OSMPPlayer.VOCommonPlayer;

/**
 * VisualOn播放器: 打开、恢复和进度刷新由VisualOnHandler在表面就绪后执行
 */
class VisualOnPlayer {
    boolean released;
    SurfaceHolder surfaceView;
    View view;
    VOCommonPlayer player;
    boolean resumable;
    boolean openFinished;
    int openState;
    MediaPlayerControl.PlayerStateListener playerStateListener;
    final Handler handler = new VisualOnHandler(this);
    private String url;

    void open(String url) {
        this.url = url;
        handler.sendEmptyMessage(1);
    }

    void openPlayer() {
        Logger.info("VisualonPlayer", "open " + url);
        player = new VOCommonPlayer(new VisualOnListener(this));
        player.open(url);
        openState = 1;
    }

    void refreshProgress() {
        // Reports the position only when both a player and a listener exist, so a call made before
        // openPlayer does nothing.
        if (player != null && playerStateListener != null) {
            playerStateListener.onProgress(player.getPosition());
        }
    }
}
