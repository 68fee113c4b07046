/*
 * Mutable holder of volume and progress ints plus three lists: channel play parameters, programs
 * and channel infos. The lists start empty and have no setters, so callers fill them through the
 * returned references.
 */
package com.talletia.iptvclient.android.player.model;

import java.util.ArrayList;
import java.util.List;

public class AdsData {

    private int volume = 0;
    private int progress = 0;
    private List<PlayParams2> channels = new ArrayList<PlayParams2>();
    private List<ProgramInfo> programs = new ArrayList<ProgramInfo>();
    private List<ChannelInfo> channelInfos = new ArrayList<ChannelInfo>();

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PlayParams2> getChannels() {
        return channels;
    }

    public List<ProgramInfo> getPrograms() {
        return programs;
    }

    public List<ChannelInfo> getChannelInfos() {
        return channelInfos;
    }

}
