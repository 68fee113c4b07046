package com.talletia.iptvclient.android.iptvclient.player.common;

/** 播放器输出图像的表面窗口, 由setViewport/setViewRect传入 */
public class SurfaceLayout
{
}
