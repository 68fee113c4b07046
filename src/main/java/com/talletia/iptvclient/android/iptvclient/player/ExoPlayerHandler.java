/*
 * Runs a PlayerController's timed work from its message queue. Message 2 refreshes progress and
 * then re-posts itself one second later, so a single send starts a loop that nothing in this class
 * stops. Message 4 shows or hides the controls.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.os.Handler;
import android.os.Message;

import com.talletia.androidsdk.log.Logger;

class ExoPlayerHandler extends Handler {

    final PlayerController owner;
    
    ExoPlayerHandler(PlayerController playerController)
    {
       owner = playerController;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        case 2://更新进度
        	owner.updateProgress();
            // 1秒后重新刷新发送一次
            sendEmptyMessageDelayed(2, 1000L);
            break;

        case 4://刷新控制条
        	boolean isShow = false;
            // A null obj leaves isShow false, which hides the controls; the cast unboxes a
            // Boolean, so any other type throws ClassCastException.
            if (msg.obj!=null)
        	{
            	isShow= (boolean) msg.obj;
            }
            Logger.info("Exoplayer", "isShow is "+isShow );
            owner.setControlsShown(isShow);
        	
        	break;
        	
        default:
            Logger.warning("Exoplayer", "unkown msg");
        }
    }
}
