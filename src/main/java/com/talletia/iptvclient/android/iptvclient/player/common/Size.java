/*
 * Holds a width and height pair as public mutable int fields.
 */
package com.talletia.iptvclient.android.iptvclient.player.common;

public class Size
{
  public int width;
  public int height;
}
