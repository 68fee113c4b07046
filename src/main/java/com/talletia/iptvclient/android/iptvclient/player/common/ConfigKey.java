/*
 * Maps horizontal positions to fixed integer codes; toString gives the code as text, so RIGHT
 * prints "3".
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

public enum ConfigKey
{
  RIGHT(3),
  CENTER(2),
  LEFT(1),
  HORIZONTAL_DEFAULT(0),
  HORIZONTAL_MAX(-1);

  private final int value;
  private ConfigKey(int paramInt)
  {
	this.value = paramInt;
  }

  public int getValue()
  {
    return this.value;
  }

  public String toString()
  {
    return String.valueOf(this.value);
  }
}
