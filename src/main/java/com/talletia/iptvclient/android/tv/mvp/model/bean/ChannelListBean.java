/*
 * Holds the decoded reply of the channel list query. ChannelTask decodes it with Gson and checks
 * returncode against "0". It then passes the whole bean to the success callback, or errormsg to
 * the failure one. Each channel is a DataBean in the data list with every value kept as a string,
 * and the item adds one derived accessor that joins mixno and channelname.
 */
package com.talletia.iptvclient.android.tv.mvp.model.bean;

import java.util.List;

/**
 * 频道列表实体
 *
 */

public class ChannelListBean {

    /**
     * ChannelTask treats only "0" as success. A null or any other value sends errormsg to the
     * failure callback.
     */
    private String returncode;
    private String errormsg;
    /**
     * The total count is kept as text, as in the reply, and is not compared with the size of data
     * here.
     */
    private String totalcount;
    /**
     * This is null when the reply has no data key, and an empty JSON array gives an empty list.
     */
    private List<DataBean> data;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(String totalcount) {
        this.totalcount = totalcount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The class is static nested so Gson can build items on its own. Field names must match the
     * reply's keys exactly, and absent keys stay null.
     */
    public static class DataBean {

        private String channelcode;
        private String channelname;
        private String telecomcode;
        private String isprotection;
        private String ratingid;
        private String columncode;
        private String mixno;
        private String description;
        private String advertisecontent;
        /**
         * usermixno is a separate key from mixno, and getChannelnameWithMixno uses only mixno.
         */
        private String usermixno;
        /**
         * The key here is plural, while the detail bean's item reads mediaservice instead.
         */
        private String mediaservices;
        private String posterimage;
        private String tvodavailable;
        private String npvravailable;
        private String funcswitch;
        private String isppv;
        /**
         * Values are stored as text even when the reply sends a number or boolean. A JSON object
         * or array under any of these keys makes decoding fail as a whole.
         */
        private String cast;
        private String tsavailable;
        private String timeshiftenable;
        private String prevuename;
        private String begintime;
        private String endtime;
        /**
         * The utc times are separate keys from begintime and endtime and are kept as given, with
         * no parsing or conversion here.
         */
        private String utcbegintime;
        private String utcendtime;
        private String isfavourite;

        public String getChannelcode() {
            return channelcode;
        }

        public void setChannelcode(String channelcode) {
            this.channelcode = channelcode;
        }

        public String getChannelname() {
            return channelname;
        }

        /**
         * The two values are joined with one space, e.g. mixno "5" and channelname "News" give "5
         * News". A null part appears as the text "null", so a null mixno gives "null News". Gson
         * reads fields, not methods, so this value is never part of the JSON.
         */
        public String getChannelnameWithMixno() {
            return mixno + " " + channelname;
        }

        /**
         * Setters only store the value, because Gson fills the fields directly.
         */
        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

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

        public String getMixno() {
            return mixno;
        }

        public void setMixno(String mixno) {
            this.mixno = mixno;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAdvertisecontent() {
            return advertisecontent;
        }

        public void setAdvertisecontent(String advertisecontent) {
            this.advertisecontent = advertisecontent;
        }

        public String getUsermixno() {
            return usermixno;
        }

        public void setUsermixno(String usermixno) {
            this.usermixno = usermixno;
        }

        public String getMediaservices() {
            return mediaservices;
        }

        public void setMediaservices(String mediaservices) {
            this.mediaservices = mediaservices;
        }

        public String getPosterimage() {
            return posterimage;
        }

        public void setPosterimage(String posterimage) {
            this.posterimage = posterimage;
        }

        public String getTvodavailable() {
            return tvodavailable;
        }

        public void setTvodavailable(String tvodavailable) {
            this.tvodavailable = tvodavailable;
        }

        public String getNpvravailable() {
            return npvravailable;
        }

        public void setNpvravailable(String npvravailable) {
            this.npvravailable = npvravailable;
        }

        public String getFuncswitch() {
            return funcswitch;
        }

        public void setFuncswitch(String funcswitch) {
            this.funcswitch = funcswitch;
        }

        public String getIsppv() {
            return isppv;
        }

        public void setIsppv(String isppv) {
            this.isppv = isppv;
        }

        public String getCast() {
            return cast;
        }

        public void setCast(String cast) {
            this.cast = cast;
        }

        public String getTsavailable() {
            return tsavailable;
        }

        public void setTsavailable(String tsavailable) {
            this.tsavailable = tsavailable;
        }

        public String getTimeshiftenable() {
            return timeshiftenable;
        }

        public void setTimeshiftenable(String timeshiftenable) {
            this.timeshiftenable = timeshiftenable;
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

    }
}
