/*
 * Handles MediaPlayer's prepared event for an AndroidMediaPlayer. Unless the owner's state is -1,
 * 0 or 3, it sets state 2, clears preparing, marks the open-complete time and notifies the state
 * listener.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.media.MediaPlayer;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.iptvclient.player.common.PerfTimer;

/**
 * 描述：定义媒体播放准备好事件的监听器
 * */
class PreparedListener implements MediaPlayer.OnPreparedListener
{
    final AndroidMediaPlayer owner;
    
    PreparedListener(AndroidMediaPlayer player)
    {
        owner = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) 
    {	
    	Logger.info("AndroidMediaPlayer", "onPrepared called");
    	
    	// A prepared event arriving in these states is dropped, and both state and listener are
    	// left untouched.
    	if (-1 == owner.state || 0 == owner.state || 3 == owner.state)
        {
            return;
        }
    	
    	//如果MediaPlayer妥当(ready to play)将状态设为PREPARED，并通知处理
        owner.state = 2;
        owner.preparing = false;
        PerfTimer.mark(PerfTimer.TimePoint.OPEN_COMPLETE_TIME);
        owner.stateListener.onStatusChanged(2);
    }
}
