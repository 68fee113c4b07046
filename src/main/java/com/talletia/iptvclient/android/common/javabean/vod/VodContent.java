/*
 * Holds one on-demand catalogue item as loosely typed strings and builds it from a JSON object in
 * fromJson, which maps many key spellings onto a shared set of fields. Several keys feed the same
 * field and one key can feed several, so the order of the checks in fromJson decides the final
 * values. Extra getters and setters are alternative names that read or write the same fields as
 * the main accessors, so one object can be handled as a program, a show or a product.
 */
package com.talletia.iptvclient.android.common.javabean.vod;

import org.json.JSONObject;

public class VodContent {

    String starLevel;
    String programType;
    String ratingNum;
    String ratingSum;
    
    String detailUrl;
    String posterFileList;
    String posterFilePath;    
    /**
     * Public, so callers may read or change it directly as well as through setFavorite; fromJson
     * never sets it, so a parsed item starts as false.
     */
    public boolean isFavorite;
    
    String favoriteType;
    String contentCode;

    String actor;
    String director;
    String region;
    String language;
    String year;
    String price;
    String description;

    String programCode;
    String contentName;
    
    String bigImg1;    
    String bigImg2;
    String smallImg1;    
    String smallImg2;    
    String posterFileUrl;

    String catalogCode;
    String categoryCode;
    String parentCategoryCode;
    
    String clipCode;
    String itemCode;
    String packageCode;
    String packageName;
    
    String trailer;
    String fileName;
    String streamUrl;
    String thumbnailUrl;
    String genre;
    String webUrl;

    String contentType;
    
    /**
     * Also serves as the product code: getProductCode and setProductCode read and write this same
     * field.
     */
    String extraInfo;

    String contentProdType;
    
    String seriesProgramCode;
    
    String mediaServices;
    
    String contentTitle;
    
    String columnCode;
    String ratingId;
    String telecomCode;
    String mediaCode;
    /**
     * Written only through setSelected and starts false; fromJson leaves it unchanged.
     */
    boolean selected;
    
    public String getColumnCode() {
		return columnCode;
	}
	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}
	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}
	public void setMediaServices(String mediaServices) {
		this.mediaServices = mediaServices;
	}

	public String getSeriesProgramCode() {
        return seriesProgramCode;
    }

    public void setSeriesProgramCode(String seriesProgramCode) {
        this.seriesProgramCode = seriesProgramCode;
    }

    /** 剧集编码 */
    public String getShowCode() {
        // Reads seriesProgramCode, the field filled from the seriesprogramcode key, so it always
        // matches getSeriesProgramCode.
        return seriesProgramCode;
    }

    /** 剧集名称 */
    public String getShowTitle() {
        // Reads contentName, the same field behind getContentName, getProgramName, getItemName and
        // getProductName, so all five always agree.
        return contentName;
    }

    public String getPosterFilePath() {
        return posterFilePath;
    }

    public void setPosterFilePath(String posterFilePath) {
        this.posterFilePath = posterFilePath;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setPosterFileList(String posterFileList) {
        this.posterFileList = posterFileList;
    }
    
    public String getPosterFileList() {
        return posterFileList;
    }

    public String getCatalogCode() {
        return catalogCode;
    }

    public void setCatalogCode(String catalogCode) {
        this.catalogCode = catalogCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setClipCode(String clipCode) {
        this.clipCode = clipCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setParentCategoryCode(String parentCategoryCode) {
        this.parentCategoryCode = parentCategoryCode;
    }

    public void setSmallImg1(String smallImg1) {
        this.smallImg1 = smallImg1;
    }

    public void setSmallImg2(String smallImg2) {
        this.smallImg2 = smallImg2;
    }

    public void setBigImg1(String bigImg1) {
        this.bigImg1 = bigImg1;
    }

    public void setBigImg2(String bigImg2) {
        this.bigImg2 = bigImg2;
    }

    public String getPosterFileUrl() {
        return posterFileUrl;
    }

    public void setPosterFileUrl(String posterFileUrl) {
        this.posterFileUrl = posterFileUrl;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setRatingSum(String ratingSum) {
        this.ratingSum = ratingSum;
    }

    public void setRatingNum(String ratingNum) {
        this.ratingNum = ratingNum;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * No setter or fromJson key assigns detailUrl, so this returns null unless code in the same
     * package writes the field directly.
     */
    public String getDetailUrl() {
        return detailUrl;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setFavoriteType(String favoriteType) {
        this.favoriteType = favoriteType;
    }

    /**
     * Like detailUrl, thumbnailUrl is not filled by fromJson and has no setter here, so it reads
     * null unless set directly within the package.
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setContentProdType(String contentProdType) {
        this.contentProdType = contentProdType;
    }
    
    public String getContentProdType() {
        return contentProdType;
    }

    /**
     * Never returns null: a null object yields a fresh instance with every field at its default.
     * Keys are checked with has() and applied top to bottom, so when several keys feed one field
     * the last present key wins, and absent keys leave fields untouched.
     */
    public static VodContent fromJson(JSONObject object) {

        VodContent m = new VodContent();
        if(object!=null) {

            if (object.has("programcode")) {
                // Reading with or without an explicit "" fallback makes no difference in these
                // guarded checks, since has() has already confirmed that the key exists.
                m.setProgramCode(object.optString("programcode"));
            }

            if (object.has("contentprodtype")) {
                m.setContentProdType(object.optString("contentprodtype"));
            }

            // First of three keys that can set contentName; the programname and title checks
            // further down override it.
            if (object.has("contentname")) {
                m.setContentName(object.optString("contentname"));
            }

            if (object.has("posterfilelist")) {
                m.setPosterFileList(object.optString("posterfilelist"));
            }

            if (object.has("contenttype")) {
                m.setContentType(object.optString("contenttype"));
            }

            if (object.has("actor")) {
                m.setActor(object.optString("actor", ""));
            }

            // Runs after the programcode check, so an id key overwrites programCode; e.g.
            // {"programcode":"A","id":"B"} gives programCode B, while catalogCode, set next, keeps
            // A.
            if (object.has("id")) {
                m.setProgramCode(object.optString("id", ""));
            }

            // programcode is read a second time, into catalogCode, which the id key does not
            // touch.
            if (object.has("programcode")) {
                m.setCatalogCode(object.optString("programcode", ""));
            }

            if (object.has("programtype")) {
                m.setProgramType(object.optString("programtype", ""));
            }

            if (object.has("favoritetype")) {
                m.setFavoriteType(object.optString("favoritetype", ""));
            }

            if (object.has("big_img1")) {
                m.setBigImg1(object.optString("big_img1", ""));
            }

            if (object.has("big_img2")) {
                m.setBigImg2(object.optString("big_img2", ""));
            }

            if (object.has("category_code")) {
                m.setCategoryCode(object.optString("category_code", ""));
            }

            if (object.has("description")) {
                m.setDescription(object.optString("description", ""));
            }

            if (object.has("genre")) {
                m.setGenre(object.optString("genre", ""));
            }

            if (object.has("language")) {
                m.setLanguage(object.optString("language", ""));
            }

            if (object.has("parent_category_code")) {
                m.setParentCategoryCode(object.optString("parent_category_code", ""));
            }
            
            // posterfilelist fills three fields: posterFileList above, posterFileUrl here and
            // posterFilePath further down, so getPosterFileList, getPosterFileUrl and
            // getPosterFilePath all return the same string.
            if (object.has("posterfilelist")) {
                m.setPosterFileUrl(object.optString("posterfilelist", ""));
            }

            // Overrides any contentname value and is itself overridden by title further down.
            if (object.has("programname")) {
                m.setContentName(object.optString("programname", ""));
            }

            if (object.has("region")) {
                m.setRegion(object.optString("region", ""));
            }

            if (object.has("small_img1")) {
                m.setSmallImg1(object.optString("small_img1", ""));
            }

            if (object.has("small_img2")) {
                m.setSmallImg2(object.optString("small_img2", ""));
            }

            if (object.has("stream_url")) {
                m.setStreamUrl(object.optString("stream_url", ""));
            }

            if (object.has("trailer")) {
                m.setTrailer(object.optString("trailer", ""));
            }

            // Third writer of contentName after contentname and programname, so with all three
            // keys present the title value wins; contentTitle, set below from contentname, keeps
            // the first value.
            if (object.has("title")) {
                m.setContentName(object.optString("title", ""));
            }

            if (object.has("year")) {
                m.setYear(object.optString("year", ""));
            }

            if (object.has("clipcode")) {
                m.setClipCode(object.optString("clipcode", ""));
            }

            if (object.has("itemcode")) {
                m.setItemCode(object.optString("itemcode", ""));
            }

            if (object.has("package_code")) {
                m.setPackageCode(object.optString("package_code", ""));
            }

            if (object.has("package")) {
                m.setPackageName(object.optString("package", ""));
            }

            if (object.has("price")) {
                m.setPrice(object.optString("price", ""));
            }

            if (object.has("director")) {
                m.setDirector(object.optString("director", ""));
            }

            if (object.has("web_url")) {
                m.setWebUrl(object.optString("web_url", ""));
            }

            if (object.has("contentcode")) {
                m.setContentCode(object.optString("contentcode", ""));
            }

            if (object.has("ratingnum")) {
                m.setRatingNum(object.optString("ratingnum", ""));
            }

            if (object.has("ratingsum")) {
                m.setRatingSum(object.optString("ratingsum", ""));
            }

            if (object.has("starlevel")) {
                m.setStarLevel(object.optString("starlevel", ""));
            }
            
            if(object.has("posterfilelist")) {
            	m.setPosterFilePath(object.optString("posterfilelist", ""));
            }

            // seriesprogramcode is the source for both getSeriesProgramCode and getShowCode.
            if(object.has("seriesprogramcode")) {
            	m.setSeriesProgramCode(object.optString("seriesprogramcode", ""));
            }
            
            if(object.has("mediaservices")){
            	m.setMediaServices(object.optString("mediaservices", ""));
            }
            
            // contentTitle takes the contentname value alone, so it can differ from contentName
            // when programname or title is also present.
            if(object.has("contentname")){
            	m.setContentTitle(object.optString("contentname", ""));
            }
            
            if(object.has("columncode")){
            	m.setColumnCode(object.optString("columncode", ""));
            }
            
            if (object.has("filename")) {
                m.setFileName(object.optString("filename", ""));
            }
        }        

        // Read without has(): optString returns "" for a missing key, so for any non-null object
        // these three fields end up as strings, never null, unlike the fields above.
        if (object != null) {
            m.ratingId = object.optString("ratingid");
            m.telecomCode = object.optString("telecomcode");
            m.mediaCode = object.optString("mediacode");
        }
        return m;
    }

    // 其他调用名: 产品编号即 extraInfo, 产品名即 contentName (套餐页), 节目编号即 programCode

    public String getProgramId() {
        // Same field as getProgramCode, so after fromJson it holds the id value whenever that key
        // was present.
        return programCode;
    }

    public String getProgramName() {
        return contentName;
    }

    public String getItemName() {
        return contentName;
    }

    /**
     * Returns null for an item built by fromJson until setProductCode or setExtraInfo is called,
     * since no JSON key maps to extraInfo.
     */
    public String getProductCode() {
        return extraInfo;
    }

    /**
     * Writes extraInfo, so the change also shows through getExtraInfo.
     */
    public void setProductCode(String productCode) {
        this.extraInfo = productCode;
    }

    public String getProductName() {
        return contentName;
    }

    /**
     * Overwrites contentName, which changes every getter that reads it, including getContentName,
     * getShowTitle and getItemName.
     */
    public void setProductName(String productName) {
        this.contentName = productName;
    }

    public String getProductDesc() {
        return description;
    }

    /**
     * Writes the same description field as setDescription; getDescription and getProductDesc both
     * read it back.
     */
    public void setDetailDesc(String desc) {
        this.description = desc;
    }

    /**
     * Same value as getPrice: the price key's text, with no numeric parsing or currency handling
     * here.
     */
    public String getProductPrice() {
        return price;
    }

    public String getRatingId() {
        return ratingId;
    }

    public String getTelecomCode() {
        return telecomCode;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
