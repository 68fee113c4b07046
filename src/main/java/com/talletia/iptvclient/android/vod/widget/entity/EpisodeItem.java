/*
 * Holds one episode slot's label number, whether it can be selected, and the episode data attached
 * to it.
 */
package com.talletia.iptvclient.android.vod.widget.entity;

import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;

public class EpisodeItem {

    public String mstrNum = "";

    public boolean mbEnable;

    public EpisodeInfo mEpisodeInfo;

}
