/*
 * Reacts to a finished seek. It marks the seek-complete time and reports status 11 if a listener
 * is set. Then it restarts playback and sets state 3 unless the owner is in state 4.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.media.MediaPlayer;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.iptvclient.player.common.PerfTimer;

/**
 * 描述：定义媒体播放跳转完毕事件的监听器
 * */

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final AndroidMediaPlayer owner;
    
    SeekCompleteListener(AndroidMediaPlayer player)
    {
        owner = player;
    }
    
    @Override
    public void onSeekComplete(MediaPlayer mp) 
    {
    	Logger.info("AndroidMediaPlayer", "onSeekComplete called");
        PerfTimer.mark(PerfTimer.TimePoint.SEEK_COMPLETE_TIME);
        //Call back to upper engine
        if (null != owner.stateListener)
        {
        	owner.stateListener.onStatusChanged(11);
        }
        
        //Continue to play
        if (4 != owner.state)
        {
        	// After every seek, playback restarts except from state 4, which stays as it was.
        	owner.mediaPlayer.start();
            owner.state = 3;
        }
    }
}
