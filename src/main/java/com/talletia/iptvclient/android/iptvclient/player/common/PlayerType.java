/*
 * Tags each player backend with a code from 1 to 4; toString returns that code as text, e.g. "2".
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

public enum PlayerType
{
  PLAYER_TYPE_NEXSTREAM(1),
  PLAYER_TYPE_VISUALON(2),
  PLAYER_TYPE_ZTEPLAYER(3),
  PLAYER_TYPE_MEDIAPLAYER(4);

  private final int value;
  private PlayerType(int paramInt)
  {
	this.value = paramInt;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
