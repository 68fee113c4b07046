package com.talletia.iptvclient.android.common.javabean.channel;

import java.util.ArrayList;

/**
 * Plain holder for one channel's details. Every field except productlist is a String kept exactly
 * as set, with no parsing or defaults, so each getter returns null until its setter has run.
 */
public class ChannelDetail {

    private static final String LOG_TAG = "Channel";

    /**
     * 频道访问地址
     */
    private String playurl;

    /**
     * 频道名称
     */
    private String channelname;

    /**
     * 频道编码
     */
    private String channelcode;

    /**
     * 频道播放地址，支持http url
     */
    private String httpsplayurl;

    /**
     * 录像时移
     */
    private String shifttime;

    /**
     * 是否支持录像时移功能
     */
    private String timeshiftenable;

    /**
     * 频道资源的媒体类型
     */
    private String mediaservice;

    /**
     * 频道的描述
     */
    private String description;

    /**
     * 鉴权返回码 0：鉴权成功 1:用户网络异常 2：用户未订购频道产品包 3：用户已欠费 4：鉴权未通过
     */
    private String auth_returncode;

    /**
     * 鉴权返回消息
     */
    private String resultMessage;

    /**
     * 频道授权ID
     */
    private String authid;

    /**
     * 节目单开始时间
     */
    private String begintime;

    /**
     * 节目单获取起始UTC时间
     */
    private String utcbegintime;

    /**
     * 节目单获取结束UTC时间
     */
    private String utcendtime;

    /**
     * 频道授权的过期时间
     */
    private String expiredtime;

    /**
     * 节目单结束时间
     */
    private String endtime;

    /**
     * 频道台标的URL地址
     */
    private String posterimage;

    /**
     * 频道户外台标的URL地址
     */
    private String advertisecontent;

    /**
     * 频道所属栏目编码
     */
    private String columncode;

    /**
     * 频道的码率 8：标清 5：高清 行业用户从订购产品列表获取
     */
    private String telecomcode;

    /**
     * 频道支持的分辨率 0：标清 1：高清 2：标清&高清 3：高清&标清
     */
    private String definition;

    /**
     * No conversion is applied; the value is stored and returned as the same String.
     */
    private String isprotection;

    private String ratingid;

    /**
     * tsavailable 是否支持编码成ts流 0：不支持 1：支持
     */
    private String tsavailable;

    /**
     * 是否为收藏频道
     */
    private String isfavourite;

    /**
     * 预告名称
     */
    private String prevuename;

    /**
     * 频道对应直播产品lis集合
     */
    private ArrayList<Object> productlist;
    
    /**
	 * 独立轨道频道的混合号
	 */
	private String mixno;
	
	
	/**
	 * Kept apart from playurl; nothing in this class chooses between the two addresses.
	 */
	public String getHttpsplayurl() {
        return httpsplayurl;
    }

    public void setHttpsplayurl(String httpsplayurl) {
        this.httpsplayurl = httpsplayurl;
    }

    public String getShifttime() {
        return shifttime;
    }

    public void setShifttime(String shifttime) {
        this.shifttime = shifttime;
    }

    /**
     * The flag is a String, so test it with a string comparison such as "1".equals(...), not by
     * parsing it to a number.
     */
    public String getTimeshiftenable() {
        return timeshiftenable;
    }

    public void setTimeshiftenable(String timeshiftenable) {
        this.timeshiftenable = timeshiftenable;
    }

    public String getMediaservice() {
        return mediaservice;
    }

    public void setMediaservice(String mediaservice) {
        this.mediaservice = mediaservice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getProductlist.
     */
    public void setProductlist(ArrayList<Object> productlist) {
        this.productlist = productlist;
    }

	public String getMixno() {
		return mixno;
	}

	public void setMixno(String mixno) {
		this.mixno = mixno;
	}

	public String getChannelname() {
        return channelname;
    }

    public void setChannelname(String channelname) {
        this.channelname = channelname;
    }

    public String getChannelcode() {
        return channelcode;
    }

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public String getPosterimage() {
        return posterimage;
    }

    public void setPosterimage(String posterimage) {
        this.posterimage = posterimage;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getAdvertisecontent() {
        return advertisecontent;
    }

    public void setAdvertisecontent(String advertisecontent) {
        this.advertisecontent = advertisecontent;
    }

    /**
     * The rate codes ("8", "5") are Strings. Compare them with "8".equals(getTelecomcode()) so an
     * unset null value cannot throw.
     */
    public String getTelecomcode() {
        return telecomcode;
    }

    public void setTelecomcode(String telecomcode) {
        this.telecomcode = telecomcode;
    }

    public String getIsprotection() {
        return isprotection;
    }

    public void setIsprotection(String isprotection) {
        this.isprotection = isprotection;
    }

    public String getRatingid() {
        return ratingid;
    }

    public void setRatingid(String ratingid) {
        this.ratingid = ratingid;
    }

    public String getColumncode() {
        return columncode;
    }

    public void setColumncode(String columncode) {
        this.columncode = columncode;
    }

    /**
     * The codes 0 to 3 arrive as Strings; an unset field is null, not "0".
     */
    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    /**
     * 获取tsavailable
     * 
     * @return tsavailable 是否支持编码成ts流 0：不支持 1：支持
     * @see ChannelDetail#tsavailable
     */
    public String getTsavailable() {
        return tsavailable;
    }

    /**
     * 设置tsavailable
     * 
     * @param tsavailable 是否支持编码成ts流 0：不支持 1：支持
     * @see ChannelDetail#tsavailable
     */
    public void setTsavailable(String tsavailable) {
        this.tsavailable = tsavailable;
    }

    /**
     * 获取isfavourite
     * 
     * @return isfavourite 是否为收藏频道
     * @see ChannelDetail#isfavourite
     */
    public String getIsfavourite() {
        return isfavourite;
    }

    /**
     * 设置isfavourite
     * 
     * @param isfavourite 是否为收藏频道
     * @see ChannelDetail#isfavourite
     */
    public void setIsfavourite(String isfavourite) {
        this.isfavourite = isfavourite;
    }

    /**
     * 获取prevuename
     * 
     * @return prevuename 预告名称
     * @see ChannelDetail#prevuename
     */
    public String getPrevuename() {
        return prevuename;
    }

    /**
     * 设置prevuename
     * 
     * @param prevuename 预告名称
     * @see ChannelDetail#prevuename
     */
    public void setPrevuename(String prevuename) {
        this.prevuename = prevuename;
    }

    /**
     * 获取begintime
     * 
     * @return begintime 开始时间
     * @see ChannelDetail#begintime
     */
    public String getBegintime() {
        return begintime;
    }

    /**
     * 设置begintime
     * 
     * @param begintime 开始时间
     * @see ChannelDetail#begintime
     */
    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    /**
     * 获取utcbegintime
     * 
     * @return utcbegintime 获取起始UTC时间
     * @see ChannelDetail#utcbegintime
     */
    public String getUtcbegintime() {
        // The UTC range is returned as the raw String; no time-zone conversion or parsing happens
        // here.
        return utcbegintime;
    }

    /**
     * 设置utcbegintime
     * 
     * @param utcbegintime 获取起始UTC时间
     * @see ChannelDetail#utcbegintime
     */
    public void setUtcbegintime(String utcbegintime) {
        this.utcbegintime = utcbegintime;
    }

    /**
     * 获取utcendtime
     * 
     * @return utcendtime UTC结束时间
     * @see ChannelDetail#utcendtime
     */
    public String getUtcendtime() {
        return utcendtime;
    }

    /**
     * 设置utcendtime
     * 
     * @param utcendtime UTC结束时间
     * @see ChannelDetail#utcendtime
     */
    public void setUtcendtime(String utcendtime) {
        this.utcendtime = utcendtime;
    }

    /**
     * 获取auth_returncode
     * 
     * @return auth_returncode 鉴权返回码， 0：鉴权成功 1:用户网络异常 2：用户未订购频道产品包 3：用户已欠费 4：鉴权未通过
     * @see ChannelDetail#auth_returncode
     */
    public String getAuth_returncode() {
        return auth_returncode;
    }

    /**
     * 设置auth_returncode
     * 
     * @param auth_returncode 鉴权返回码， 0：鉴权成功 1:用户网络异常 2：用户未订购频道产品包 3：用户已欠费 4：鉴权未通过
     * @see ChannelDetail#auth_returncode
     */
    public void setAuth_returncode(String auth_returncode) {
        this.auth_returncode = auth_returncode;
    }

    /**
     * 获取endtime
     * 
     * @return endtime 结束时间
     * @see ChannelDetail#endtime
     */
    public String getEndtime() {
        return endtime;
    }

    /**
     * 设置endtime
     * 
     * @param endtime 结束时间
     * @see ChannelDetail#endtime
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * 获取expiredtime
     * 
     * @return expiredtime 频道时间过期数
     * @see ChannelDetail#expiredtime
     */
    public String getExpiredtime() {
        return expiredtime;
    }

    /**
     * 设置expiredtime
     * 
     * @param expiredtime 频道时间过期数
     * @see ChannelDetail#expiredtime
     */
    public void setExpiredtime(String expiredtime) {
        this.expiredtime = expiredtime;
    }

    /**
     * 获取authid
     * 
     * @return authid 鉴权ID
     * @see ChannelDetail#authid
     */
    public String getAuthid() {
        return authid;
    }

    /**
     * 设置authid
     * 
     * @param authid 鉴权ID
     * @see ChannelDetail#authid
     */
    public void setAuthid(String authid) {
        this.authid = authid;
    }

    /**
     * 获取productlist
     * 
     * @return productlist 产品列表
     * @see ChannelDetail#productlist
     */
    public ArrayList<Object> getProductlist() {
        return productlist;
    }

}
