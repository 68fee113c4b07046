/*
 * Runnable that calls the fragment's refreshPlayState on whatever thread runs it.
 */
package com.talletia.iptvclient.android.player.fragment;

/**
 * 功能简述：开始播放方法 功能详细描述：
 */
class StartPlaybackRunnable implements Runnable {

  final BaseVOPlayerFragment parent;

  StartPlaybackRunnable(BaseVOPlayerFragment baseVOPlayerFragment) {
    this.parent = baseVOPlayerFragment;
  }

  @Override
  public void run() {
    parent.refreshPlayState();
  }

}
