/*
 * Holds one channel code, written by setChannelcode and read back by getTvCode.
 */
package com.talletia.iptvclient.android.common.event.reminder;

/**
 * 点击节目提醒：播放该频道
 */
public class ReminderEvent {

	private String channelCode;

	public String getTvCode() {
		return channelCode;
	}

	public void setChannelcode(String channelCode) {
		this.channelCode = channelCode;
	}
}
