/*
 * Connects Android MediaPlayer buffering-percentage callbacks to the AndroidMediaPlayer given at
 * construction, which is held in owner.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.media.MediaPlayer;

/**
 * 描述：定义媒体缓冲更新的监听器
 * */
class BufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
    final AndroidMediaPlayer owner;
    
    BufferingListener(AndroidMediaPlayer player)
    {
        owner = player;
    }
    
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) 
    {    	
    } 
}
