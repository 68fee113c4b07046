/*
 * Carries the parameters of one search call. The constructor takes keyword, category, sort type,
 * page number and language, and setters adjust page size, filter, mode, start index and flags
 * before the getters read them out. The results field lets a caller attach whatever the search
 * returned. All parameters are strings, with page 1, page size 12, start index 0 and mode 1 unless
 * overwritten.
 */
package com.talletia.iptvclient.android.search.model;

import com.talletia.iptvclient.android.search.SearchSummary;

public class SearchRequest {

    private String keyword = "";

    private String searchType = "";

    private String count = "";

    private String category =  "";

    private String sortOrder = "";

    private String pageNo = "1";

    private String lang = "";

    private String region = "";

    private String orderBy = "1";

    private String pageSize = "12";

    private String filter = "";

    private String mode = "1";

    private String tag = "";

    private String note = "";

    private String startIndex = "0";

    private Object results;

    /**
     * 创建request
     * @param keyword keyword
     * @param category category
     * @param sortType sortType
     * @param pageNo pageNo
     * @param lang lang
     */
    public SearchRequest(String keyword, String category, SearchSummary sortType, String pageNo, String lang){
        // sortType must not be null, because its getValue is called here, and its value is stored
        // as text through String.valueOf. The keyword is kept untrimmed here; trimming happens
        // when it is read.
        this.keyword = keyword;
        this.category = category;
        this.sortOrder = String.valueOf(sortType.getValue());
        this.pageNo = pageNo;
        this.lang = lang;
    }

    /**
     * 获取关键词
     * @return the keyword
     */

    public String getKeyword() {
        // Because the keyword is trimmed on every read, one passed with spaces through the
        // constructor still comes back trimmed, but a null keyword throws NullPointerException
        // here.
        return keyword.trim();
    }

    /**
     * 设置keyword
     * @param keyword param
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword.trim();
    }

    public String getCategory() {
        return category;
    }

    /**
     * 设置pagesize
     * @param pageSize param
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }


    public String getCount() {
        return sortOrder;
    }


    /**
     * 设置filter
     * @param filter param
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }


    public String getPageNo() {
        return pageNo;
    }


    public void setMode(String mode) {
        this.mode = mode;
    }


    public String getSortOrder() {
        return lang;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getFilter() {
        return filter;
    }


    public String getMode() {
        return mode;
    }


    public String getTag() {
        return tag;
    }

    public String getNote() {
        return note;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * 设置flags，请求中的operatorflag
     * @param flags param
     */
    public void setFlags(String flags) {
        // Flags are stored in the tag field, so getTag returns what was passed here.
        this.tag = flags;
    }

    public Object getResults() {
        return results;
    }

    public void setResults(Object results) {
        this.results = results;
    }
}
