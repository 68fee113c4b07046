/*
 * Plain holder for the full data of one programme. It stores channel and programme codes, rating,
 * local and UTC times, status, protection flag, column, definition, an authorization id and both
 * plain and HTTPS play URLs. Each field is a string reached only through its getter and setter.
 * There is no parsing, checking or derived value, so whatever text a caller sets comes back
 * unchanged. Unlike Prevue it is not Serializable and has no JSON conversion of its own.
 */
package com.talletia.iptvclient.android.common.javabean.channel.prevue;

public class PrevueDetail {

	private String auth_returncode;
	private String channelcode;
	private String prevuecode;
	private String ratingid;
	private String prevuename;
	private String expiredtime;
	/**
	 * begintime and endtime sit beside utcbegintime and utcendtime as independent strings; nothing
	 * here keeps the two pairs in step.
	 */
	private String begintime;
	private String endtime;
	private String utcbegintime;
	private String utcendtime;
	private String telecomcode;
	private String status;
	private String isprotection;
	private String columncode;
	private String definition;
	private String authorizationid;
	/**
	 * playurl and httpsplayurl are separate fields, and setting one never changes the other.
	 */
	private String playurl;
	private String httpsplayurl;

	public String getHttpsplayurl() {
		return httpsplayurl;
	}

	public void setHttpsplayurl(String httpsplayurl) {
		this.httpsplayurl = httpsplayurl;
	}

	public String getExpiredtime() {
		return expiredtime;
	}

	public void setExpiredtime(String expiredtime) {
		this.expiredtime = expiredtime;
	}

	/**
	 * The no-argument constructor leaves every field null, so any getter returns null until its
	 * setter has run.
	 */
	public PrevueDetail(){};
    
    public void setPrevuecode(String prevuecode){
        this.prevuecode = prevuecode;
    }
    public String getPrevuecode(){
        return this.prevuecode;
    }

    public void setPrevuename(String prevuename){
        this.prevuename = prevuename;
    }
    public String getPrevuename(){
        return this.prevuename;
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
    public void setStatus(String status){
        this.status = status;
    }
    public String getStatus(){
        return this.status;
    }
    public void setTelecomcode(String telecomcode){
        this.telecomcode = telecomcode;
    }
    public String getTelecomcode(){
        return this.telecomcode;
    }
    public void setIsprotection(String isprotection){
        this.isprotection = isprotection;
    }
    public String getIsprotection(){
        return this.isprotection;
    }
    public void setRatingid(String ratingid){
        this.ratingid = ratingid;
    }
    public String getRatingid(){
        return this.ratingid;
    }
    public void setDefinition(String definition){
        this.definition = definition;
    }
    public String getDefinition(){
        return this.definition;
    }
    public void setChannelcode(String channelcode){
        this.channelcode = channelcode;
    }
    public String getChannelcode(){
        return this.channelcode;
    }
    public void setColumncode(String columncode){
        this.columncode = columncode;
    }
    public String getColumncode(){
        return this.columncode;
    }
    public void setAuth_returncode(String auth_returncode){
        this.auth_returncode = auth_returncode;
    }
    public String getAuth_returncode(){
        return this.auth_returncode;
    }
    public void setAuthorizationid(String authorizationid){
        this.authorizationid = authorizationid;
    }
    public String getAuthorizationid(){
        return this.authorizationid;
    }
    public void setPlayurl(String playurl){
        this.playurl = playurl;
    }
    public String getPlayurl(){
        return this.playurl;
    }
}
