/*
 * Connects MediaPlayer callbacks for the new video width and height to the AndroidMediaPlayer
 * given at construction.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.media.MediaPlayer;

/**
 * 描述：定义视频尺寸改变事件的监听器
 * */
class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final AndroidMediaPlayer owner;
    
    VideoSizeListener(AndroidMediaPlayer player)
    {
        owner = player;
    }
    
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
    {
         
    }
}
