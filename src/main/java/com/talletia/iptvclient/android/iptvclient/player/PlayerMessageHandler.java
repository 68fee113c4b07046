/*
 * Runs, on the handler's looper, the deferred work the controller posts: opening media, reporting
 * playback position and resuming after a suspend. Opening and resuming poll by reposting
 * themselves every 200 ms until the surface is ready or valid. The position report reposts itself
 * every 1000 ms until the controller removes message 2 on end, error, suspend or release.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.os.Handler;
import android.os.Message;

import com.talletia.androidsdk.log.Logger;

class PlayerMessageHandler extends Handler {

    final VrPlayerController player;

    /**
     * Without a looper argument, the handler binds to the looper of the thread that constructs the
     * controller, so every case below runs there.
     */
    PlayerMessageHandler(VrPlayerController player) {
        this.player = player;
	};

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
        //player open media
		case 1:
			// playerReady is set only by VrSurfaceCallback once the surface exists, and this retry
			// has no limit.
			if (player.playerReady) {
				Logger.debug("ZTEVRPlayer", "MSG_OPEN 1");
				Logger.debug("ZTEVRPlayer", "ZTEPlayer open, misPlayerRelease is " + player.released);
				if (!player.released) {
					player.openMedia();
				}
			} else {
				Logger.debug("ZTEVRPlayer", "MSG_OPEN 2");
				sendEmptyMessageDelayed(1, 200);
			}
			break;

        //player report position msg
        case 2:
            // The repost below happens even when reportPosition does nothing after a stop, so only
            // removing message 2 ends the loop.
            player.reportPosition();
            //submit position msg to handler
            sendEmptyMessageDelayed(2, 1000);
            break;
        //player resume
        case 3:
            if (player.surfaceHolder.getSurface().isValid()) {
                Logger.debug("ZTEVRPlayer", "MSG_RESUME 1");
                if (player.suspended) {
                    Logger.debug("ZTEVRPlayer", "MSG_RESUME 2");
                    Logger.debug("ZTEVRPlayer", "ZTEPlayer resume, the view is " + String.valueOf(player.surfaceView));
                    if (player.vrPlayer != null) {
                        // openFinished means Opened arrived while suspended and its status-2
                        // report was held back, so that report is delivered here instead of
                        // restarting playback.
                        if (player.openFinished) {
                            Logger.debug("ZTEVRPlayer", "open finished");
                            player.playerListener.onStatusChanged(2);
                            player.playerStatus = 2;
                            player.openFinished = false;
                        } else {
                            player.vrPlayer.start();
                            player.vrPlayer.onVRResume();
                        }
                        // Restarts the position loop that suspend2 cancelled.
                        player.messageHandler.sendEmptyMessage(2);
                    }
                    player.suspended = false;
                    player.playingWhenSuspended = false;
                }
            } else {
                // surface not ready yet, retry later
                Logger.debug("ZTEVRPlayer", "MSG_RESUME 3");
                sendEmptyMessageDelayed(3, 200);
            }
            break;
        default:
            Logger.error("ZTEVRPlayer", "unkown msg");
            break;

		}
	}

}
