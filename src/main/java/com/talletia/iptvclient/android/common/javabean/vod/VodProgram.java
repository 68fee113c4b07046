/*
 * Holds one on-demand program as strings and builds it from a JSON object in fromJson. Each JSON
 * key maps to one field and is copied only when its value is non-empty, so absent and empty keys
 * both leave the field null. getPosterPath and getRating are alternative names for the poster
 * image and the star level.
 */
package com.talletia.iptvclient.android.common.javabean.vod;

import android.text.TextUtils;

import org.json.JSONObject;

public class VodProgram {

    /**
     * Each key is read twice, once for the emptiness test and once to store it; only keys with
     * non-empty text reach their setter, so no field set here is ever the empty string.
     */
    public static VodProgram fromJson(JSONObject jsonObject){
        if(jsonObject!=null){
            try {
                VodProgram program = new VodProgram();
                // optString returns "" for a missing key, so the guard treats absent and empty
                // values alike; e.g. {"programcode":""} leaves getProgramCode() returning null.
                if(!TextUtils.isEmpty(jsonObject.optString("programcode"))){
                    program.setProgramCode(jsonObject.optString("programcode"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("programname"))){
                    program.setProgramName(jsonObject.optString("programname"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("programtype"))){
                    program.setProgramType(jsonObject.optString("programtype"));
                }
                // The protection flag stays raw text; nothing here converts it to a boolean.
                if(!TextUtils.isEmpty(jsonObject.optString("isprotection"))){
                    program.setProtection(jsonObject.optString("isprotection"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("ratingid"))){
                    program.setRatingId(jsonObject.optString("ratingid"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("description"))){
                    program.setDescription(jsonObject.optString("description"));
                }
                // Release date is stored as given, with no date parsing.
                if(!TextUtils.isEmpty(jsonObject.optString("releasedate"))){
                    program.setReleaseDate(jsonObject.optString("releasedate"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("actor"))){
                    program.setActor(jsonObject.optString("actor"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("director"))){
                    program.setDirector(jsonObject.optString("director"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("columncode"))){
                    program.setColumnCode(jsonObject.optString("columncode"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("posterimage"))){
                    program.setPosterImage(jsonObject.optString("posterimage"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("starlevel"))){
                    program.setStarLevel(jsonObject.optString("starlevel"));
                }

                // Returned even if every key was missing, in which case all fields are null.
                return program;
            } catch (Exception e) {

            }
        }
        // Reached both for a null object and when the try block throws, because the catch body is
        // empty and falls through to here.
        return null;
    }

    /**
     * 节目编码
     */
    private String programCode;

    /**
     * 节目名称
     */
    private String programName;

    /**
     * 节目类型
     */
    private String programType;

    /**
     * 是否受保护标记
     */
    private String protection;

    /**
     * 分级ID
     */
    private String ratingId;

    /**
     * 节目内容简介
     */
    private String description;

    /**
     * 发行日期
     */
    private String releaseDate;

    /**
     * 节目演员
     */
    private String actor;

    /**
     * 节目导演
     */
    private String director;

    /**
     * 栏目编码
     */
    private String columnCode;

    /**
     * 海报图片
     */
    private String posterImage;

    /**
     * 星级
     */
    private String starLevel;

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setProtection(String protection) {
        this.protection = protection;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    // 其他调用名
    public String getPosterPath() {
        // Alternative name for getPosterImage; returns the posterimage value, or null when that
        // key was absent or empty.
        return posterImage;
    }

    /**
     * Returns the star-level text, not a computed rating; null when starlevel was absent or empty.
     */
    public String getRating() {
        return starLevel;
    }
}
