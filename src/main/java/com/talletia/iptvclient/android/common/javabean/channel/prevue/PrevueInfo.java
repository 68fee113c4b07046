/*
 * Lightweight view of one programme built from a per-channel map, such as the ones
 * parseBatchResponse appends to its list. The map constructor copies seven keys into string
 * fields. It never fills status, which keeps its empty default.
 */
package com.talletia.iptvclient.android.common.javabean.channel.prevue;

import java.util.Map;

public class PrevueInfo {
    
    private String prevuecode;
    private String prevuename;
    private String begintime;
    private String endtime;
    private String telecomcode = "";
    private String isprotection = "";
    private String channelcode = "";
    private String status = "";
    
    public PrevueInfo() {
        
    }
    
    public PrevueInfo(Map<String, Object> item) {
        this.populate(item);
    }
    
    /**
     * String.valueOf on a missing key gives the text "null", not a null reference. An empty map
     * therefore puts "null" in all seven fields, overwriting the empty defaults, and a null map
     * throws.
     */
    private void populate(Map<String, Object> item) {
        
        this.setBegintime(String.valueOf(item.get("begintime")));             
        this.setChannelcode(String.valueOf(item.get("channelcode")));
        this.setEndtime(String.valueOf(item.get("endtime")));
        this.setIsprotection(String.valueOf(item.get("isprotection")));
        this.setPrevuecode(String.valueOf(item.get("prevuecode"))); 
        this.setPrevuename(String.valueOf(item.get("prevuename")));
        this.setTelecomcode(String.valueOf(item.get("telecomcode")));
    }
    
    public void setPrevuecode(String prevuecode){
        this.prevuecode = prevuecode;
    }
    public String getPrevuename(){
        return this.prevuename;
    }
    public void setPrevuename(String prevuename){
        this.prevuename = prevuename;
    }
    public String getBegintime(){
        return this.begintime;
    }
    public void setBegintime(String begintime){
        this.begintime = begintime;
    }
    public String getEndtime(){
        return this.endtime;
    }
    public void setEndtime(String endtime){
        this.endtime = endtime;
    }
    public void setTelecomcode(String telecomcode){
        this.telecomcode = telecomcode;
    }
    
    public void setIsprotection(String isprotection){
        this.isprotection = isprotection;
    }
    public void setChannelcode(String channelcode){
        this.channelcode = channelcode;
    }

    // 其他调用名
    public String getPrevueName() {
        return prevuename;
    }

    /**
     * getBeginTime, getEndTime and getPrevueName return the same fields as getBegintime,
     * getEndtime and getPrevuename.
     */
    public String getBeginTime() {
        return begintime;
    }

    public String getEndTime() {
        return endtime;
    }
}
