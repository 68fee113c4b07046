/*
 * Maps vertical positions to fixed integer codes; toString gives the code as text, so BOTTOM
 * prints "3".
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

public enum ConfigValue
{
  BOTTOM(3),
  MIDDLE(2),
  TOP(1),
  VERTICAL_DEFAULT(0),
  VERTICAL_MAX(-1);

  private final int value;
  private ConfigValue(int paramInt)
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
