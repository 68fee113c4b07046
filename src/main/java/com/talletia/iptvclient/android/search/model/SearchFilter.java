/*
 * Turns a string-keyed map of search metadata into a value object. The constructor hands the map
 * straight to populate, which reads nine lowercase keys and passes each value through
 * StringUtils.valueOf into the matching setter. Fields start as empty strings, and no method here
 * assigns searchText, so it always keeps that initial value. Only contentName can be read back
 * through a getter.
 */
package com.talletia.iptvclient.android.search.model;

import com.talletia.androidsdk.common.util.StringUtils;

import java.util.Map;

public class SearchFilter {
    private String searchText = "";
    private String totalPages = "";      //总共有几页

    private String contentName = "";

    private String itemList = "";

    private String wordType = "";

    private String topPick = "";

    private String totalGroups = "";

    private String byTitle = "";

    private String byActor = "";

    private String byDirector = "";

    /**
     * The map must not be null, because populate calls map.get on it without a check.
     */
    public SearchFilter(Map<String, Object> map) {
        populate(map);
    }

    /**
      * populate valueObject
      * @param map item
      */
    private void populate(Map<String, Object> map) {
        // Keys are matched exactly in lowercase, so a map holding "byActor" instead of "byactor"
        // gives map.get null here, and the field takes whatever StringUtils.valueOf makes of null.
        setByActor(StringUtils.valueOf(map.get("byactor")));

        setByDirector(StringUtils.valueOf(map.get("bydirector")));

        setByTitle(StringUtils.valueOf(map.get("bytitle")));

        setContentName(StringUtils.valueOf(map.get("contentname")));

        setItemList(StringUtils.valueOf(map.get("itemlist")));

        setTopPick(StringUtils.valueOf(map.get("toppick")));

        setTotalGroups(StringUtils.valueOf(map.get("totalgroups")));

        setTotalPages(StringUtils.valueOf(map.get("totalpages")));

        setWordType(StringUtils.valueOf(map.get("wordtype")));


    }

    /**
     * 设置总的页数
     * @param totalPages param
     */

    public void setTotalPages(String totalPages) {
        // Setters store the value as given, with no trimming or null check, so a later setter call
        // overwrites what populate read from the map.
        this.totalPages = totalPages;
    }


    /**
     * 获取内容名字
     * @return the contentName
     */
    public String getContentName() {
        return contentName;
    }

    /**
     * 设置内容名字
     * @param contentName param
     */
    public void setContentName(String contentName){
        this.contentName = contentName;
    }

  /**
    * 设置itemlist
    * @param itemList param
    */
    public void setItemList(String itemList) {
        this.itemList = itemList;
    }

    /**
     * 设置wordtype
     * @param wordType param
     */
    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    /**
     * 设置toppick
     * @param topPick param
     */
    public void setTopPick(String topPick) {
        this.topPick = topPick;
    }


    /**
     * 设置分组的总数
     * @param totalGroups param
     */

    public void setTotalGroups(String totalGroups) {
        this.totalGroups = totalGroups;
    }

    /**
     * set ByTitle
     * @param byTitle param
     */
    public void setByTitle(String byTitle) {
      this.byTitle = byTitle;
    }

    /**
     * set ByActor
     * @param byActor param
     */

    public void setByActor(String byActor) {
        this.byActor = byActor;
    }

    /**
     * set ByDirector
     * @param byDirector param
     */
    public void setByDirector(String byDirector) {
        this.byDirector = byDirector;
    }
}
