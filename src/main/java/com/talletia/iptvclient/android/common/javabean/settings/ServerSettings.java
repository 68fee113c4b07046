/*
 * Holds a server connection profile (host, port, account, password, token and related device and
 * locale values) and, beside it, the fields of one replay search result, all as strings behind
 * plain accessors. The two groups share nothing but the object. Connection fields start as empty
 * strings, while result fields start null, so callers must expect a different empty value
 * depending on the group. No setter parses, trims or validates what it stores.
 */
package com.talletia.iptvclient.android.common.javabean.settings;

public class ServerSettings {
	
    /**
     * Because of the "" initialisers, getHost and the other connection getters return "" before
     * any setter runs; a setter given null still replaces that with null.
     */
    private String host = "";
    private String port = "";
    private String account = "";
    private String password = "";
    private String token = "";
    private String region = "";
    private String language = "";
    private String timezone = "";
    private String epg = "";
    private String portal = "";
    private String mac = "";
    private String ipAddress = "";
    private String userId = "";
    private String version = "";
    
    
    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getToken() {
        return token;
    }

    /**
     * Stored exactly as given; nothing here refreshes, checks or clears the token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Port stays text and is not parsed or range-checked, so a caller that needs a number must
     * convert it and handle a bad value itself.
     */
    public void setPort(String port) {
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getEpg() {
        return epg;
    }

    public void setEpg(String epg) {
        this.epg = epg;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    // 搜索结果 (回看节目) 的字段
    private String channelName;
    /**
     * From here on the fields have no initialiser, so unlike the connection fields above they read
     * null until set.
     */
    private String contentCode;
    private String contentName;
    private String contentType;
    /**
     * Start and end times are raw strings; no format is imposed, and nothing checks that the end
     * comes after the start.
     */
    private String endTime;
    private String markFileName;
    /**
     * Held as one string; any splitting into separate entries is left to the caller.
     */
    private String postFileList;
    private String prevueCode;
    private String programCode;
    private String startTime;
    private String subType;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMarkFileName() {
        return markFileName;
    }

    public void setMarkFileName(String markFileName) {
        this.markFileName = markFileName;
    }

    public String getPostFileList() {
        return postFileList;
    }

    public void setPostFileList(String postFileList) {
        this.postFileList = postFileList;
    }

    public void setPrevueCode(String prevueCode) {
        this.prevueCode = prevueCode;
    }

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
