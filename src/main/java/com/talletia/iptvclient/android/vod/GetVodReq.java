/*
 * Holds the parameters of a VoD query: the program, content and column codes set by the
 * constructor, a bound user id, a media services value and seven yes/no flags. Each flag starts as
 * "0", is set from a boolean, and is stored as the string "1" or "0". Because of this, callers
 * read every flag back as text rather than as a boolean.
 */
package com.talletia.iptvclient.android.vod;

public class GetVodReq {
    /**
     * The three code fields start empty, but the constructor overwrites them with whatever it is
     * given, including null.
     */
    private String mstrProgramCode = "";
    private String mstrContentCode="";
    private String mstrColumnCode="";
    private String mstrBindUserId = "";
    /**
     * Stays empty until setMediaServices is called; after that it holds the decimal text of an
     * int.
     */
    private String mstrMediaServices = "";
    /**
     * Flag fields start as "0", and their setters only ever store "1" or "0".
     */
    private String mstrIsQueryStarRating = "0";
    private String mstrIsCheckFavorite = "0";
    private String mstrIsCheck3SFavorite = "0";
    private String mstrIsCheckBookMark = "0";
    private String mstrIsCheck3SBookMark = "0";
    private String mstrIsCheckLock = "0";
    private String mstrIsPurchase = "0";

    /**
     * Only the three codes are taken here. The bound user id, media services and flags keep their
     * defaults until their setters run.
     */
    public GetVodReq(String strProgramCode, String strContentCode, String strColumnCode)
    {
        mstrProgramCode = strProgramCode;
        mstrContentCode =  strContentCode;
        mstrColumnCode = strColumnCode;
    }

    public String getProgramCode() {
        return mstrProgramCode;
    }

    public void setProgramCode(String mstrProgramCode) {
        this.mstrProgramCode = mstrProgramCode;
    }

    public String getContentCode() {
        return mstrContentCode;
    }

    public void setContentCode(String mstrContentCode) {
        this.mstrContentCode = mstrContentCode;
    }

    public String getColumnCode() {
        return mstrColumnCode;
    }

    public void setColumnCode(String mstrColumnCode) {
        this.mstrColumnCode = mstrColumnCode;
    }

    public String getMediaServices() {
        return mstrMediaServices;
    }

    /**
     * Stores the int as decimal text, so 3 becomes "3". Once this has been called,
     * getMediaServices no longer returns the empty default.
     */
    public void setMediaServices(int mediaServiceUrl) {
        mstrMediaServices = String.valueOf(mediaServiceUrl) ;
    }

    public String getIsQueryStarRating() {
        return mstrIsQueryStarRating;
    }

    /**
     * true stores "1" and false stores "0". Each other flag setter in this class follows the same
     * pattern.
     */
    public void setIsQueryStarRating(boolean bIsQueryStarRating) {
        if (bIsQueryStarRating)
        {
            mstrIsQueryStarRating = "1";
        }else{
            mstrIsQueryStarRating = "0";
        }

    }

    public String getIsCheckFavorite() {
        return mstrIsCheckFavorite;
    }

    public void setIsCheckFavorite(boolean bIsCheckFavorite) {

        if (bIsCheckFavorite)
        {
            mstrIsCheckFavorite = "1";
        }else{
            mstrIsCheckFavorite = "0";
        }
    }

    public String getIsCheck3SFavorite() {
        return mstrIsCheck3SFavorite;
    }

    public void setIsCheck3SFavorite(boolean bIsCheck3SFavorite) {
        if (bIsCheck3SFavorite)
        {
            mstrIsCheck3SFavorite = "1";
        }else{
            mstrIsCheck3SFavorite = "0";
        }
    }

    public String getIsCheckLock() {
        return mstrIsCheckLock;
    }

    public void setIsCheckLock(boolean bstrIsCheckLock) {
        if (bstrIsCheckLock)
        {
            mstrIsCheckLock = "1";
        }else{
            mstrIsCheckLock = "0";
        }
    }

    public String getIsPurchase() {
        return mstrIsPurchase;
    }

    public void setIsPurchase(boolean bIsPurchase) {

        if (bIsPurchase)
        {
            mstrIsPurchase = "1";
        }else{
            mstrIsPurchase = "0";
        }
    }

    public String getIsCheckBookMark() {
        return mstrIsCheckBookMark;
    }

    public void setIsCheckBookMark(boolean bIsCheckBookMark) {

        if (bIsCheckBookMark)
        {
            mstrIsCheckBookMark = "1";
        }else{
            mstrIsCheckBookMark = "0";
        }
    }

    public String getIsCheck3SBookMark() {
        return mstrIsCheck3SBookMark;
    }

    public void setIsCheck3SBookMark(boolean bIsCheck3SBookMark) {

        if (bIsCheck3SBookMark)
        {
            mstrIsCheck3SBookMark = "1";
        }else{
            mstrIsCheck3SBookMark = "0";
        }
    }


    public String getBindUserId() {
        return mstrBindUserId;
    }

    /**
     * Accepts any string, including null, replacing the empty default.
     */
    public void setBindUserId(String mstrBindUserId) {
        this.mstrBindUserId = mstrBindUserId;
    }
}
