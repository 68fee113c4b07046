/*
 * Runs on the thread of the control fragment's handler for each timer tick: while playing it
 * fetches playback data, and updates progress only when the controls are visible.
 */
package com.talletia.iptvclient.android.player.fragment;

/**
 * 功能简述： 控制刷新回调类 功能详细描述：
 */
class ControlRefreshRunnable implements Runnable {

  final ControlRefreshTask parent;

  ControlRefreshRunnable(ControlRefreshTask controlRefreshTask) {
    this.parent = controlRefreshTask;
  }

  @Override
  public void run() {
    if (parent.parent.player.isPlaying()) {
      if (parent.parent.controlsVisible) {
        parent.parent.updateProgress();
      }
      parent.parent.fetchPlaybackData();
    }
  }

}
