/*
 * Marks whether a track lookup refers to the selected track or the default one.
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

/** 当前音轨或默认音轨 */
public enum AssetStatus
{
  Asset_Current,
  Asset_Default
}
