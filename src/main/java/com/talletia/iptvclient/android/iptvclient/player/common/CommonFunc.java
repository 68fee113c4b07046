/*
 * Keeps one process-wide static BasePlayer reference; the setter replaces it, and it is null until
 * first set.
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

import com.talletia.iptvclient.android.iptvclient.player.BasePlayer;

/** 当前打开的播放器(打开时登记, 释放时清除) */
public class CommonFunc
{
  private static BasePlayer player;

  public static BasePlayer getPlayer()
  {
    return player;
  }

  public static void setPlayer(BasePlayer current)
  {
    player = current;
  }
}
