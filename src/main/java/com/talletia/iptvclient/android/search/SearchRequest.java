/*
 * Holds the string parameters for a program search. Every field defaults to an empty string except
 * platformId, whose default "1" is always replaced by the constructor argument. SearchDataHelper
 * reads the getters in buildRequestMap and sends each value as a query parameter, treating empty
 * searchType, numPerPage and orderType as requests for its defaults. Only some fields have
 * setters; the rest keep their empty defaults and are still sent as empty parameters.
 */
package com.talletia.iptvclient.android.search;

public class SearchRequest {

    private String hintText = "";

    private String hotTitle = "";

    /**
     * Search text, set through setCondition and read back through getHintText.
     */
    private String condition = "";

    private String searchScope = "";

    /**
     * Left empty, the search is sent with type "4".
     */
    private String searchType = "";

    /**
     * The constructor always overwrites this default, even with null.
     */
    private String platformId = "1";

    private String languageType = "";

    private String subTypeAlt = "";

    private String pageSize = "";

    /**
     * Must be empty or a decimal integer string: empty means 15 rows, and anything unparsable
     * stops buildRequestMap partway.
     */
    private String numPerPage = "";

    private String contentType = "";

    private String subType = "";

    private String filterType = "";

    private String language = "";

    private String genre = "";

    private String subGenre = "";

    private String keywords = "";

    private String sortType = "";

    private String contentCode = "";

    private String unContentCode = "";

    private String directorAlt = "";

    private String showTime = "";

    private String startTime = "";

    private String endTime = "";

    private String releaseYearFilter = "";

    private String releaseYearExtra = "";

    /**
     * Left empty, the search is sent with order type "4".
     */
    private String orderType = "";

    /**
     * Sent only when the device-type configuration is empty or "3"; the values "1" and "2" replace
     * it.
     */
    private String mediaServices = "";

    private String actor = "";

    private String director = "";

    private String prevueCode = "";

    private String countryName = "";

    private String releaseYear = "";

    private String releaseYearMin = "";

    private String releaseYearMax = "";

    private String groupFlag = "";

    private String operatorFlag = "";

    /**
     * The arguments are stored as given; a null becomes a null parameter value in the built
     * request map.
     */
    public SearchRequest(String platformId, String languageType) {
        this.platformId = platformId;
        this.languageType = languageType;
    }

    /**
     * Returns the condition field set by setCondition.
     */
    public String getHintText() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getPlatformId() {
        return platformId;
    }

    /**
     * A non-numeric value makes buildRequestMap stop after the numperpage key.
     */
    public void setNumPerPage(String numPerPage) {
        this.numPerPage = numPerPage;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * pageSize has no setter in this class, so this returns its empty default.
     */
    public String getPageSize() {
        return pageSize;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getNumPerPage() {
        return numPerPage;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getSubType() {
        return subType;
    }

    /**
     * Stores directorAlt, which no getter here returns; the director parameter comes from
     * getDirector.
     */
    public void setDirectorAlt(String directorAlt) {
        this.directorAlt = directorAlt;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getLanguage() {
        return language;
    }

    public void setMediaServices(String mediaServices) {
        this.mediaServices = mediaServices;
    }

    public String getSubGenre() {
        return subGenre;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getUnContentCode() {
        return unContentCode;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getMediaServices() {
        return mediaServices;
    }

    public String getActor() {
        return actor;
    }

    public String getDirector() {
        return director;
    }

    public String getPrevueCode() {
        return prevueCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public String getReleaseYearMin() {
        return releaseYearMin;
    }

    public String getReleaseYearMax() {
        return releaseYearMax;
    }

    public String getOperatorFlag() {
        return operatorFlag;
    }

    public String getGenre() {
        return genre;
    }

}
