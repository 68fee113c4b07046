/*
 * Singleton holding one channel list, empty at start; setChannels replaces the reference, and all
 * three getters return that same list object, so every caller shares it.
 */
package com.talletia.iptvclient.android.common.data;

import com.talletia.iptvclient.android.common.javabean.channel.Channel;

import java.util.ArrayList;

/**
 * 登录后查询到的全部频道
 */
public class ChannelCache {

	private static final ChannelCache instance = new ChannelCache();

	private ArrayList<Channel> channels = new ArrayList<Channel>();

	public static ChannelCache getInstance() {
		return instance;
	}

	public void setChannels(ArrayList<Channel> channels) {
		// A null argument is stored as is, so the getters then return null.
		this.channels = channels;
	}

	public ArrayList<Channel> getChannels() {
		return channels;
	}

	public ArrayList<Channel> getAllChannels() {
		return channels;
	}

	public ArrayList<Channel> getChannelList() {
		return channels;
	}
}
