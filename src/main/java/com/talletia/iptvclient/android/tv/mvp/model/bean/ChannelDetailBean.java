/*
 * Holds the decoded reply of the channel detail query. Gson fills the fields by matching JSON keys
 * to field names. ChannelTask reads returncode and errormsg to choose success or failure before
 * handing the whole bean to the callback. The per-channel values sit in the nested DataBean items
 * of the data list, each kept as the string from the reply.
 */
package com.talletia.iptvclient.android.tv.mvp.model.bean;

import java.util.List;

public class ChannelDetailBean {

    /**
     * ChannelTask compares this with "0". Any other value, including null when the key is absent,
     * is treated as failure.
     */
    private String returncode;
    /**
     * This is passed as the failure message when returncode is not "0", and it may be null.
     */
    private String errormsg;
    /**
     * The data is decoded as a list even though the query names one channel code. It is null when
     * the reply has no data key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public String getReturncode() {
        return returncode;
    }

    /**
     * Setters only store the value. Gson fills the fields directly and does not call them.
     */
    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    /**
     * This returns the stored list itself, so changes made through it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The class is static so Gson can create items without an outer ChannelDetailBean, using the
     * implicit no-argument constructor.
     */
    public static class DataBean {

        /**
         * Every field is a String. Gson also accepts a JSON number or boolean here and stores its
         * text, while a JSON object or array makes decoding throw, which ChannelTask reports as a
         * parse failure.
         */
        private String channelcode;
        private String channelname;
        private String telecomcode;
        private String isprotection;
        private String ratingid;
        private String shifttime;
        private String filename;
        private String mixno;
        /**
         * The key here is mediaservice, singular, unlike the mediaservices key of ChannelListBean
         * items, so the two beans read different keys.
         */
        private String mediaservice;
        private String description;
        private String timeshiftenable;
        private String parentcontrolenable;
        private String posterimage;
        private String columncode;
        private String definition;
        private String tsavailable;
        private String prevuename;
        /**
         * The begintime, endtime and the two utc fields are separate keys stored as given. No
         * conversion between them happens here.
         */
        private String begintime;
        private String endtime;
        private String utcbegintime;
        private String utcendtime;
        private String isfavourite;
        /**
         * The underscore is part of the key. Gson matches names exactly and case-sensitively, so a
         * reply with any other spelling leaves this null.
         */
        private String auth_returncode;
        private String authid;
        private String expiredtime;
        private String effectivedate;
        /**
         * Both URL fields are read as plain strings, and nothing here checks or builds them.
         */
        private String playurl;
        private String httpsplayurl;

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

        public String getAdvertisecontent() {
            return advertisecontent;
        }

        public void setAdvertisecontent(String advertisecontent) {
            this.advertisecontent = advertisecontent;
        }

        /**
         * This field is declared after its accessors. Field order does not matter to Gson, which
         * still fills it from the advertisecontent key.
         */
        private String advertisecontent;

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

        public String getShifttime() {
            return shifttime;
        }

        public void setShifttime(String shifttime) {
            this.shifttime = shifttime;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getMixno() {
            return mixno;
        }

        public void setMixno(String mixno) {
            this.mixno = mixno;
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

        public String getTimeshiftenable() {
            return timeshiftenable;
        }

        public void setTimeshiftenable(String timeshiftenable) {
            this.timeshiftenable = timeshiftenable;
        }

        public String getParentcontrolenable() {
            return parentcontrolenable;
        }

        public void setParentcontrolenable(String parentcontrolenable) {
            this.parentcontrolenable = parentcontrolenable;
        }

        public String getPosterimage() {
            return posterimage;
        }

        public void setPosterimage(String posterimage) {
            this.posterimage = posterimage;
        }

        public String getColumncode() {
            return columncode;
        }

        public void setColumncode(String columncode) {
            this.columncode = columncode;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getTsavailable() {
            return tsavailable;
        }

        public void setTsavailable(String tsavailable) {
            this.tsavailable = tsavailable;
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

        public String getUtcbegintime() {
            return utcbegintime;
        }

        public void setUtcbegintime(String utcbegintime) {
            this.utcbegintime = utcbegintime;
        }

        public String getUtcendtime() {
            return utcendtime;
        }

        public void setUtcendtime(String utcendtime) {
            this.utcendtime = utcendtime;
        }

        public String getIsfavourite() {
            return isfavourite;
        }

        public void setIsfavourite(String isfavourite) {
            this.isfavourite = isfavourite;
        }

        public String getAuth_returncode() {
            return auth_returncode;
        }

        public void setAuth_returncode(String auth_returncode) {
            this.auth_returncode = auth_returncode;
        }

        public String getAuthid() {
            return authid;
        }

        public void setAuthid(String authid) {
            this.authid = authid;
        }

        public String getExpiredtime() {
            return expiredtime;
        }

        public void setExpiredtime(String expiredtime) {
            this.expiredtime = expiredtime;
        }

        public String getEffectivedate() {
            return effectivedate;
        }

        public void setEffectivedate(String effectivedate) {
            this.effectivedate = effectivedate;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public String getHttpsplayurl() {
            return httpsplayurl;
        }

        public void setHttpsplayurl(String httpsplayurl) {
            this.httpsplayurl = httpsplayurl;
        }
    }
}
