/*
 * Bean for one play-URL entry. Each field is tied by @SerializedName to a lowercase key such as
 * playurl, httpsplayurl, definition, expiredtime or auth_returncode. Most string fields start
 * empty, but effecteivedate, contentcode and ratingid have no initializer and start null. The only
 * constructor takes a map of values and hands it to mapToBean. The getters and setters read and
 * write the fields directly, with no conversion or checks.
 */
package com.talletia.iptvclient.android.vod;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MultiplePlayUrl {

    public String getEffecteivedate() {
        return mstreEffecteivedate;
    }

    public void setEffecteivedate(String mstreEffecteivedate) {
        this.mstreEffecteivedate = mstreEffecteivedate;
    }

    /**
     * Mapped to the key effecteivedate, spelled exactly as the key is. With no initializer,
     * getEffecteivedate returns null until a value is stored.
     */
    @SerializedName("effecteivedate") private String mstreEffecteivedate;

    /**
     * contentcode and ratingid also have no initializer, so their getters return null rather than
     * "" until set.
     */
    @SerializedName("contentcode") private String mstrContentcode;

    @SerializedName("ratingid") private String mstrRatingid;

    public String getContentcode() {
        return mstrContentcode;
    }

    public void setContentcode(String mstrContentcode) {
        this.mstrContentcode = mstrContentcode;
    }

    public String getRatingid() {
        return mstrRatingid;
    }

    public void setRatingid(String mstrRatingid) {
        this.mstrRatingid = mstrRatingid;
    }

    public String getAuthReturncode() {
        return mstrAuthReturncode;
    }

    public void setAuthReturncode(String mstrAuthReturncode) {
        this.mstrAuthReturncode = mstrAuthReturncode;
    }

    /**
     * Starts empty rather than null, so getDefinition returns "" until a value is stored.
     */
    @SerializedName("definition") private String mstrDefinition = "";

    public String getPlayurl() {
        return mstrPlayurl;
    }

    public void setPlayurl(String mstrPlayurl) {
        this.mstrPlayurl = mstrPlayurl;
    }

    public String getHttpsplayurl() {
        return mstrHttpsplayurl;
    }

    public void setHttpsplayurl(String mstrHttpsplayurl) {
        this.mstrHttpsplayurl = mstrHttpsplayurl;
    }

    /**
     * playurl and httpsplayurl are separate fields. Each getter returns only its own value, with
     * no fallback from one to the other.
     */
    @SerializedName("playurl") private String mstrPlayurl = "";
    @SerializedName("httpsplayurl") private String mstrHttpsplayurl = "";
    @SerializedName("programcode") private String mstrProgramcode = "";
    @SerializedName("programtype") private String mstrProgramtype = "";
    @SerializedName("columncode") private String mstrColumncode = "";

    /**
     * The key uses an underscore, unlike the others, so only this annotation links auth_returncode
     * to the field.
     */
    @SerializedName("auth_returncode") private String mstrAuthReturncode = "";

    @SerializedName("expiredtime") private String mstrExpiredtime = "";
    /**
     * The map goes straight to mapToBean; the constructor sets no fields itself.
     */
    public MultiplePlayUrl(Map<String, Object> mapItem)
    {
        mapToBean(mapItem);
    }

    public String getProgramcode() {
        return mstrProgramcode;
    }

    public void setProgramcode(String mstrProgramcode) {
        this.mstrProgramcode = mstrProgramcode;
    }

    public String getProgramtype() {
        return mstrProgramtype;
    }

    public void setProgramtype(String mstrProgramtype) {
        this.mstrProgramtype = mstrProgramtype;
    }


    public String getColumncode() {
        return mstrColumncode;
    }

    public void setColumncode(String mstrColumncode) {
        this.mstrColumncode = mstrColumncode;
    }

    public String getExpiredtime() {
        return mstrExpiredtime;
    }

    public void setExpiredtime(String mstrExpiredtime) {
        this.mstrExpiredtime = mstrExpiredtime;
    }

    public String getDefinition() {
        return mstrDefinition;
    }

    public void setDefinition(String mstrDefinition) {
        this.mstrDefinition = mstrDefinition;
    }


    private void mapToBean(Map<String, Object> mapItem)
    {

    }


}
