/*
 * Holds one programme-guide entry as strings and builds it from a JSON object. jsontoBean reads
 * the name, begin time and end time. It then parses the two times through DateParser and formats
 * each with the pattern HH:mm into a display range, which it stores as duration. Every other field
 * is filled only through its setter. Because the class is Serializable, whole instances can be
 * written out with Java object serialization.
 */
package com.talletia.iptvclient.android.common.javabean.channel.prevue;

import com.talletia.androidsdk.util.date.DateFormatUtil;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class Prevue implements Serializable {
	
   private static final String LOG_TAG = "Prevue";
   
   /**
    * JSON key names for the entry; jsontoBean reads only the prevuename, begintime and endtime
    * keys.
    */
   private static final String STR_CHANNELCODE = "channelcode";
   private static final String STR_PREVUECODE = "prevuecode";
   private static final String STR_RATINGID = "ratingid";
   private static final String STR_PREVUENAME = "prevuename";
   private static final String STR_SERIESHEADID = "seriesheadid";
   private static final String STR_SYSTEMRECORDENABLE = "systemrecordenable";
   private static final String STR_BEGINTIME = "begintime";
   private static final String STR_ENDTIME = "endtime";
   private static final String STR_UTCBEGINTIME = "utcbegintime";
   private static final String STR_UTCENDTIME = "utcendtime";
   private static final String STR_TELECOMCODE = "telecomcode";
   private static final String STR_STATUSE = "status";
   private static final String STR_CHANNELNAME = "channelname";
   
	/**
	 * Every field is a raw string with no conversion or checking, and each stays null until its
	 * setter or jsontoBean assigns it.
	 */
	private String auth_returncode;
	private String channelcode;
	private String prevuecode;
	private String ratingid;
	private String prevuename;
	private String seriesheadid;
	private String systemrecordenable;
	private String begintime;
	private String endtime;
	private String utcbegintime;
	private String utcendtime;
	private String telecomcode;
	private String status;
	private String channelName ;
	/**
	 * Display text built by jsontoBean from begintime and endtime, such as 20:00 - 21:30, rather
	 * than a length of time.
	 */
	private String duration;
	private String expiredtime;
	
	public Prevue() {};
	
    public void setChannelcode(String channelcode){
        this.channelcode = channelcode;
    }
    public String getChannelcode(){
        return this.channelcode;
    }
    public String getChannelName() {
        return channelName;
    }
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    public void setPrevuecode(String prevuecode){
        this.prevuecode = prevuecode;
    }
    public String getPrevuecode(){
        return this.prevuecode;
    }
    public void setRatingid(String ratingid){
        this.ratingid = ratingid;
    }
    public String getRatingid(){
        return this.ratingid;
    }
    public void setPrevuename(String prevuename){
        this.prevuename = prevuename;
    }
    public String getPrevuename(){
        return this.prevuename;
    }
    public void setSeriesheadid(String seriesheadid){
        this.seriesheadid = seriesheadid;
    }
    public String getSeriesheadid(){
        return this.seriesheadid;
    }
    public void setSystemrecordenable(String systemrecordenable){
        this.systemrecordenable = systemrecordenable;
    }
    public String getSystemrecordenable(){
        return this.systemrecordenable;
    }
    public void setBegintime(String begintime){
        this.begintime = begintime;
    }
    public String getBegintime(){
        return this.begintime;
    }
    public void setEndtime(String endtime){
        this.endtime = endtime;
    }
    public String getEndtime(){
        return this.endtime;
    }
    public void setUtcbegintime(String utcbegintime){
        this.utcbegintime = utcbegintime;
    }
    public String getUtcbegintime(){
        return this.utcbegintime;
    }
    public void setUtcendtime(String utcendtime){
        this.utcendtime = utcendtime;
    }
    public String getUtcendtime(){
        return this.utcendtime;
    }
    public void setTelecomcode(String telecomcode){
        this.telecomcode = telecomcode;
    }
    public String getTelecomcode(){
        return this.telecomcode;
    }
    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return this.status;
    }
    public String getAuth_returncode() {
        return auth_returncode;
    }
    public void setAuth_returncode(String auth_returncode) {
        this.auth_returncode = auth_returncode;
    }

	public String getExpiredtime() {
		return expiredtime;
	}

	public void setExpiredtime(String expiredtime) {
		this.expiredtime = expiredtime;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Returns null for a null object. Otherwise optString gives an empty string for any absent
	 * key, so the name and both times are never null. Only the name, begin time, end time and
	 * duration get set, and every other field stays null.
	 */
	public static Prevue jsontoBean(JSONObject jsonobject) {
        Prevue prevue = null;
        if(null == jsonobject) {
            prevue  = null;
        } else {
            prevue = new Prevue();
            prevue.setPrevuename(jsonobject.optString(STR_PREVUENAME));
            prevue.setBegintime(jsonobject.optString(STR_BEGINTIME));
            prevue.setEndtime(jsonobject.optString(STR_ENDTIME));
    		// Each time string is parsed on its own and formatted as HH:mm. For a begin of 20:00
    		// and an end of 21:30 the joined text is 20:00 - 21:30, with any date part dropped.
    		Date dateChannelBegintime = com.talletia.iptvclient.android.common.tools.time.DateParser.parse(prevue.getBegintime());
     		Date dateChannelendtime = com.talletia.iptvclient.android.common.tools.time.DateParser.parse(prevue.getEndtime());  
     		prevue.setDuration( DateFormatUtil.format(dateChannelBegintime, "HH:mm") + " - " + DateFormatUtil.format(dateChannelendtime, "HH:mm"));
        }
        return prevue;
    }
}
