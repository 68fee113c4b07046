/*
 * Holds one channel entry with only plain fields and accessors. Every field is a String, including
 * numbers, flags and times, so callers do any conversion themselves. The only derived value is the
 * display label that joins channel number and name. Fields stay null until their setter is called.
 */
package com.talletia.iptvclient.android.common.javabean.channel;

/**
 * 频道 (服务器频道列表的一项，字段名与返回的 JSON 相同)
 */
public class Channel {

	private String channelcode;
	private String channelname;
	private String columncode;
	private String mixno;
	private String usermixno;
	private String telecomcode;
	private String posterimage;
	private String timeshiftenable;
	private String tsavailable;
	private String isfavourite;
	private String prevuename;
	/**
	 * Begin, end and duration are kept as the raw server strings, and no parsing happens in this
	 * class.
	 */
	private String begintime;
	private String endtime;
	private String duration;

	public String getChannelcode() {
		return channelcode;
	}

	public void setChannelcode(String channelcode) {
		this.channelcode = channelcode;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public String getColumncode() {
		return columncode;
	}

	public void setColumncode(String columncode) {
		this.columncode = columncode;
	}

	public String getMixno() {
		return mixno;
	}

	public void setMixno(String mixno) {
		this.mixno = mixno;
	}

	public void setUsermixno(String usermixno) {
		this.usermixno = usermixno;
	}

	public String getTelecomcode() {
		return telecomcode;
	}

	public void setTelecomcode(String telecomcode) {
		this.telecomcode = telecomcode;
	}

	public String getPosterimage() {
		return posterimage;
	}

	public void setPosterimage(String posterimage) {
		this.posterimage = posterimage;
	}

	public String getTimeshiftenable() {
		return timeshiftenable;
	}

	public void setTimeshiftenable(String timeshiftenable) {
		this.timeshiftenable = timeshiftenable;
	}

	public String getTsavailable() {
		return tsavailable;
	}

	public void setTsavailable(String tsavailable) {
		this.tsavailable = tsavailable;
	}

	public String getIsfavourite() {
		return isfavourite;
	}

	public void setIsfavourite(String isfavourite) {
		this.isfavourite = isfavourite;
	}

	public String getPrevuename() {
		return prevuename;
	}

	public void setPrevuename(String prevuename) {
		this.prevuename = prevuename;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	/** 频道号 + 频道名 */
	public String getChannelNameWithMixNo() {
		// Joined with one space, so mixno 12 and name News give "12 News". A null field is
		// concatenated as the text null, so an unset mixno gives "null News".
		return mixno + " " + channelname;
	}
}
