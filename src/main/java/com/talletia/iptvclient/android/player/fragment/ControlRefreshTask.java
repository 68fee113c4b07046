/*
 * Timer task whose run, on the Timer's own thread, only posts a ControlRefreshRunnable to the
 * fragment's handler, so the refresh work runs on that handler's thread.
 */
package com.talletia.iptvclient.android.player.fragment;

import java.util.TimerTask;

/**
 * 功能简述： 控制刷新定时任务 功能详细描述：
 */
class ControlRefreshTask extends TimerTask {

  final VOPlayControlFragment parent;

  ControlRefreshTask(VOPlayControlFragment vOPlayControlFragment) {
    this.parent = vOPlayControlFragment;
  }

  @Override
  public void run() {
    parent.handler.post(new ControlRefreshRunnable(this));
  }

}
