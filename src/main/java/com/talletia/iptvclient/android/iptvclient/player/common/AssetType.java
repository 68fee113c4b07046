/*
 * Classifies a media track as video, audio or subtitle.
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

public enum AssetType
{
  Asset_Video,
  Asset_Audio,
  Asset_Subtitle
}
