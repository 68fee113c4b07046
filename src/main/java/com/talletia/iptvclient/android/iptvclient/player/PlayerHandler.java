/*
 * Runs the player's deferred work on the handler's thread. Opening media and resuming after a
 * suspend both wait for a ready video surface, re-posting themselves every 200 ms until one
 * exists. A progress tick re-posts itself every second. It reads and writes the owning player's
 * package-visible fields directly, so those fields stay in step with what the player's own methods
 * and event listener set.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.os.Handler;
import android.os.Message;

import com.talletia.androidsdk.log.Logger;

class PlayerHandler extends Handler {
    final SdkPlayer player;

    PlayerHandler(SdkPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SdkPlayer.MSG_RESUME:
                // Ready means either a valid surface from the SurfaceHolder or an available
                // TextureView; since && binds tighter than ||, the two checks are alternatives.
                if (player.surfaceHolder != null && player.surfaceHolder.getSurface() != null
                        && player.surfaceHolder.getSurface().isValid() || (player.textureView
                        != null && player.textureView.isAvailable())) {
                    Logger.debug("ZTEPlayer", "MSG_RESUME 1");
                    if (player.suspended) {
                        Logger.debug("ZTEPlayer", "MSG_RESUME 2");
                        Logger.debug("ZTEPlayer", "ZTEPlayer resume");
                        if (player.mediaPlayer != null) {
                            // openFinished is set when the Opened event arrived during the
                            // suspend; the open-complete status 2 held back then is reported here
                            // instead of starting playback.
                            if (player.openFinished) {
                                Logger.debug("ZTEPlayer", "open finished");
                                player.playerListener.onStatusChanged(2);
                                player.state = 2;
                                player.openFinished = false;
                            } else {
                                player.mediaPlayer.start();
                            }
                            // Restarts the one-second progress chain that suspend2 cleared.
                            player.handler.sendEmptyMessage(SdkPlayer.MSG_TIME);
                        }
                        player.suspended = false;
                        player.playingWhenSuspended = false;
                    }
                } else {
                    Logger.debug("ZTEPlayer", "MSG_RESUME 3");
                    sendEmptyMessageDelayed(SdkPlayer.MSG_RESUME, 200);
                }
                break;
            case SdkPlayer.MSG_OPEN:
                if (player.surfaceHolder != null && player.surfaceHolder.getSurface() != null
                        && player.surfaceHolder.getSurface().isValid() || (player.textureView
                        != null && player.textureView.isAvailable())) {
                    Logger.debug("ZTEPlayer", "MSG_OPEN 1");
                    Logger.debug("ZTEPlayer", "ZTEPlayer open, misPlayerRelease is " + player.released);
                    // Once release2 has run, no media is opened.
                    if (!player.released)
                        player.openMedia();
                } else {
                    Logger.debug("ZTEPlayer", "MSG_OPEN 2");
                    sendEmptyMessageDelayed(SdkPlayer.MSG_OPEN, 200);
                }
                break;
            case SdkPlayer.MSG_TIME:
                player.reportProgress();
                // Re-posts itself, so ticks continue until MSG_TIME is removed by the event
                // listener, suspend2 or release2.
                sendEmptyMessageDelayed(SdkPlayer.MSG_TIME, 1000);
                break;
            default:
                Logger.error("ZTEPlayer", "unkown msg");
                break;

        }

    }
}
