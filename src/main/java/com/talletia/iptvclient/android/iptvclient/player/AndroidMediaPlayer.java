/*
 * Wraps a platform MediaPlayer and holds the playback state that its listener objects update and
 * report to a shared state listener.
 */
package com.talletia.iptvclient.android.iptvclient.player;

import android.media.MediaPlayer;

/**
 * 基于系统MediaPlayer的播放器: 准备、缓冲、跳转、视频尺寸事件交给各监听器处理,
 * 状态: -1错误 0空闲 1准备中 2已准备 3播放 4暂停
 */
class AndroidMediaPlayer {
    /**
     * Starts at 0, idle in the state scheme described above.
     */
    int state = 0;
    boolean preparing = false;
    final MediaPlayerControl.PlayerStateListener stateListener;
    final MediaPlayer mediaPlayer = new MediaPlayer();

    AndroidMediaPlayer(MediaPlayerControl.PlayerStateListener listener) {
        stateListener = listener;
        // Each listener receives this wrapper, so they can all update state and reach
        // stateListener.
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
    }
}
