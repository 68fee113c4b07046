/*
 * Holds one series entry and its viewing state, built from a JSON object by fromJson, which
 * returns null on null input or on any exception. Most keys are copied only when non-empty,
 * leaving the field null otherwise, but posterfilelist and auth_returncode follow their own rules.
 * Two getters turn raw values into defaults or flags: getBreakpoint replaces an empty or zero
 * resume point with "1", and getAuthorized turns the return code into "1" or "0". A block of
 * alternative-name accessors at the end reads and writes the same fields as the main ones.
 */
package com.talletia.iptvclient.android.common.javabean.vod;

import android.text.TextUtils;

import org.json.JSONObject;

public class VodSeries {

    /**
     * Copying goes key by key in the order below, so when two keys feed the same field, the later
     * one wins.
     */
    public static VodSeries fromJson(JSONObject jsonObject){
        if(jsonObject != null) {
            try {
                VodSeries seriesItem = new VodSeries();
                // optString gives "" for a missing key, so this guard skips both absent and empty
                // values and the field stays null.
                if(!TextUtils.isEmpty(jsonObject.optString("seriesprogramcode"))) {
                	seriesItem.setSeriesProgramCode(jsonObject.optString("seriesprogramcode"));
                }               
                
                if(!TextUtils.isEmpty(jsonObject.optString("seriesseason"))) {
                	seriesItem.setSeriesSeason(jsonObject.optString("seriesseason"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("seriestype"))) {
                	seriesItem.setSeriesType(jsonObject.optString("seriestype"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("ratingid"))) {
                    seriesItem.setRatingId(jsonObject.optString("ratingid"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("trailer"))) {
                    seriesItem.setTrailer(jsonObject.optString("trailer"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("contentcode"))) {
                    seriesItem.setContentCode(jsonObject.optString("contentcode"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("columncode"))) {
                    seriesItem.setColumnCode(jsonObject.optString("columncode"));
                }
                // seriesprogramcode is written a second time, into programCode via setSeriesCode;
                // e.g. {"seriesprogramcode":"S1"} gives programCode S1, while also adding
                // "programcode":"P9" gives P9.
                if(!TextUtils.isEmpty(jsonObject.optString("seriesprogramcode"))) {
                    seriesItem.setSeriesCode(jsonObject.optString("seriesprogramcode"));
                }
                // breakpoint is stored raw; the "1" default is applied only when it is read
                // through getBreakpoint.
                if(!TextUtils.isEmpty(jsonObject.optString("breakpoint"))) {
                    seriesItem.setBreakpoint(jsonObject.optString("breakpoint"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("seriesnum"))) {
                    seriesItem.setSeriesNum(jsonObject.optString("seriesnum"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("updatenum"))) {
                    seriesItem.setUpdateNum(jsonObject.optString("updatenum"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("programname"))) {
                    seriesItem.setProgramName(jsonObject.optString("programname"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("description"))) {
                    seriesItem.setDescription(jsonObject.optString("description"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("hastrailer"))) {
                    seriesItem.setHasTrailer(jsonObject.optString("hastrailer"));
                }
                // isfavorite is kept as text and not turned into a boolean, so callers compare
                // strings.
                if(!TextUtils.isEmpty(jsonObject.optString("isfavorite"))) {
                    seriesItem.setIsFavorite(jsonObject.optString("isfavorite"));
                }
                // Runs after setSeriesCode above and overwrites programCode with the programcode
                // value when that value is non-empty.
                if(!TextUtils.isEmpty(jsonObject.optString("programcode"))) {
                    seriesItem.setProgramCode(jsonObject.optString("programcode"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("genre"))) {
                    seriesItem.setGenre(jsonObject.optString("genre"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("director"))) {
                    seriesItem.setDirector(jsonObject.optString("director"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("actor"))) {
                    seriesItem.setActor(jsonObject.optString("actor"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("ratingnum"))) {
                    seriesItem.setRatingNum(jsonObject.optString("ratingnum"));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("ratingsum"))) {
                    seriesItem.setRatingSum(jsonObject.optString("ratingsum"));
                }
                // Unlike the other keys, posterfilelist is guarded by has(), so a value that is
                // present but empty is stored as "" instead of staying null.
                if(jsonObject.has("posterfilelist")) {
                    seriesItem.setPosterFileList(jsonObject.optString("posterfilelist", ""));
                }
                if(!TextUtils.isEmpty(jsonObject.optString("telecomcode"))) {
                    seriesItem.setTelecomCode(jsonObject.optString("telecomcode"));
                }
                // Parental advisory text is copied only when non-empty; no rating logic is applied
                // here.
                if(!TextUtils.isEmpty(jsonObject.optString("parentaladvisory"))) {
                    seriesItem.setParentalAdvisory(jsonObject.optString("parentaladvisory"));
                }
                // Assigned without a guard: optString yields "" for a missing key, which
                // getAuthorized then maps to "0".
                seriesItem.authReturnCode = jsonObject.optString("auth_returncode");
                return seriesItem;
            } catch (Exception e) {

            }
        }
        return null;
    }
    
    /**
     * 栏目电影所在第几季
     */
    private String seriesSeason;

    /**
     * 栏目电影类型
     */
    private String seriesType;

    /**
     * 家长指导提示
     */
    private String parentalAdvisory;

    /**
     * 分级ID
     */
    private String ratingId;
    
    /**
     * 预告片视频地址
     */
    private String trailer;
    
    /**
     * 内容编码
     */
    private String contentCode;
    
    /**
     * 栏目编码
     */
    private String columnCode;

    /**
     * 用于返回剧集的编码
     */
    private String programCode;

    /**
     * 剧集节目编码
     */
    private String seriesProgramCode;

    /**
     * 断点位置
     */
    private String breakpoint;

    /**
     * 剧集编码
     */
    private String seriesNum;

    /**
     * 最新集数
     */
    private String updateNum;

    /**
     * 内容名称
     */
    private String programName;

    /**
     * 内容描述信息
     */
    private String description;

    /**
     * 是否有预告片标识
     */
    private String hasTrailer;

    /**
     * 是否收藏标识
     */
    private String isFavorite;

    /**
     * 内容类型
     */
    private String genre;

    /**
     * 内容导演
     */
    private String director;

    /**
     * 节目演员
     */
    private String actor;

    /**
     * 评分次数
     */
    private String ratingNum;

    /**
     * 评分总和
     */
    private String ratingSum;

    /**
     * 海报文件列表
     */
    private String posterFileList;
    
    /**
     * 运营商编码
     */
    private String telecomCode;

    /** 鉴权返回码，"0" 为已授权 */
    private String authReturnCode;
	

    public String getSeriesSeason() {
		return seriesSeason;
	}

	public void setSeriesSeason(String seriesSeason) {
		this.seriesSeason = seriesSeason;
	}

	public String getSeriesType() {
		return seriesType;
	}

	public void setSeriesType(String seriesType) {
		this.seriesType = seriesType;
	}    
	
    public String getParentalAdvisory() {
		return parentalAdvisory;
	}

	public void setParentalAdvisory(String parentalAdvisory) {
		this.parentalAdvisory = parentalAdvisory;
	}

	public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

	public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }
    
    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    /**
     * Reads programCode, the same field as getProgramCode; setSeriesCode and setProgramCode
     * likewise write that one field, so whichever runs last sets both getters.
     */
    public String getSeriesCode() {
        return programCode;
    }

    public void setSeriesCode(String programCode) {
        this.programCode = programCode;
    }
    
    public void setSeriesProgramCode(String seriesProgramCode) {
		this.seriesProgramCode = seriesProgramCode;
	}

	public String getSeriesProgramCode() {
		return seriesProgramCode;
	}

	// 为空或为"0"时返回"1"
	public String getBreakpoint() {
		// Any other value, including non-numeric text, is returned unchanged; e.g. "0" gives "1"
		// and "12" gives "12".
		if(!TextUtils.isEmpty(breakpoint) && !TextUtils.equals("0", breakpoint)) {
			return breakpoint;
		}else {
			return "1";
		}
    }

    public void setBreakpoint(String breakpoint) {
        this.breakpoint = breakpoint;
    }

    public String getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public String getUpdateNum() {
        return updateNum;
    }

    public void setUpdateNum(String updateNum) {
        this.updateNum = updateNum;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHasTrailer() {
        return hasTrailer;
    }

    public void setHasTrailer(String hasTrailer) {
        this.hasTrailer = hasTrailer;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getRatingNum() {
        return ratingNum;
    }

    public void setRatingNum(String ratingNum) {
        this.ratingNum = ratingNum;
    }

    public String getRatingSum() {
        return ratingSum;
    }

    public void setRatingSum(String ratingSum) {
        this.ratingSum = ratingSum;
    }

    public String getPosterFileList() {
        return posterFileList;
    }

    public void setPosterFileList(String posterFileList) {
        this.posterFileList = posterFileList;
    }
    
    public String getTelecomCode() {
		return telecomCode;
	}
	public void setTelecomCode(String telecomCode) {
		this.telecomCode = telecomCode;
	}

    // 其他调用名 (已更新集数为 0 即未上线)
    public String getBookmarkEpisode() {
        // Goes through getBreakpoint rather than the field, so it gets the same "1" default for
        // null, "" or "0".
        return getBreakpoint();
    }

    public String getEpisodeCount() {
        // Reads seriesNum, the seriesnum key, as text.
        return seriesNum;
    }

    public String getFavoriteFlag() {
        return isFavorite;
    }

    public String getPosterPath() {
        // Returns posterFileList, which after fromJson is "" rather than null when posterfilelist
        // was present but empty.
        return posterFileList;
    }

    public String getPreviewFlag() {
        return hasTrailer;
    }

    /**
     * Returns seriesProgramCode only; unlike getSeriesCode, it is never replaced by the
     * programcode key.
     */
    public String getRootSeriesCode() {
        return seriesProgramCode;
    }

    public String getSeasonCount() {
        // Reads seriesSeason as text from the seriesseason key.
        return seriesSeason;
    }

    public String getTrailerUrl() {
        // Returns the trailer text from the trailer key; getPreviewFlag reports the separate
        // hastrailer value, and the two are not cross-checked.
        return trailer;
    }

    public String getReleaseStatus() {
        // Returns the raw updateNum text from the updatenum key, with no interpretation applied
        // here.
        return updateNum;
    }

    public String getSeriesName() {
        return programName;
    }

    /**
     * Writes the same isFavorite field as setIsFavorite, which getIsFavorite and getFavoriteFlag
     * both read.
     */
    public void setFavoriteFlag(String flag) {
        this.isFavorite = flag;
    }

    public String getAuthorized() {
        // Exactly "0" gives "1"; anything else gives "0", including "" from a missing key and null
        // when the object was built without fromJson.
        return "0".equals(authReturnCode) ? "1" : "0";
    }
}
