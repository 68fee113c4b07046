/*
 * Runs a paged program search against the search server using the filters held in a SearchRequest,
 * and delivers the parsed SearchItem results. search stores the callback, points a new
 * SDKSearchMgr at the configured server, turns the request into query parameters through
 * buildRequestMap, and sends them with a SearchListListener. That listener parses the reply into
 * resultList and calls callback. The class also acts as a SearchViewHelper condition listener,
 * forwarding submitted conditions to the shared SearchViewHelper instance.
 */
package com.talletia.iptvclient.android.search;

import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.search.SDKSearchMgr;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.customview.others.SearchViewHelper;
import com.talletia.iptvclient.android.search.model.SearchItem;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchDataHelper implements SearchViewHelper.ConditionListener {
    private HashMap<String, String> requestMap = new HashMap<String, String>();
    /**
     * Package-visible so SearchListListener can replace it with each successful reply's parsed
     * list.
     */
    ArrayList<SearchItem> resultList;
    private SearchRequest searchRequest;
    /**
     * Package-visible so SearchListListener can read it; stored before any checks in search.
     */
    SearchListCallback callback;
    /**
     * Holds the page size used by the last built request: 15 by default, otherwise the parsed
     * request value.
     */
    private int numPerPage;

    public SearchDataHelper(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
        this.resultList = new ArrayList<>();
    }

    /**
     * Returns without calling the callback if the request is missing; otherwise the result arrives
     * later through SearchListListener.
     */
    public void search(int pageNo, SearchListCallback callback) {
        this.callback = callback;
        SDKSearchMgr searchMgr = new SDKSearchMgr();
        String strSearchServerIP = AppConfig.getConfigValue("Search_Server_IP");
        String strSearchServerPort = AppConfig.getConfigValue("Search_Server_Port");
        Logger.debug("SearchDataHelper","SearchServer" + strSearchServerIP
                + ":" + strSearchServerPort);
        searchMgr.setServerDomain(strSearchServerIP + ":" + strSearchServerPort);

        // This check comes after the server domain is set, so a missing request still costs a
        // manager setup but sends nothing.
        if (null == searchRequest) {
            Logger.error("SearchDataHelper","mSearchServerListReq is null");
            return;
        }
        HashMap<String, String> mapRequest =  buildRequestMap(pageNo);
        if (null == mapRequest) {
            Logger.error("SearchDataHelper","mapRequest is null");
            return;
        }

        searchMgr.searchProgramList(mapRequest,
                new SearchListListener(this));
    }

    @Override
    public boolean onCondition(final String strCondition) {
        SearchViewHelper searchViewHelper = SearchViewHelper.getInstance();
        searchViewHelper.submitCondition(strCondition);
        return false;
    }

    /**
     * Any exception is printed and the map filled so far is returned. For example, a non-numeric
     * numPerPage throws at parseInt after numperpage was already put, so the request goes out
     * without contenttype and every later key.
     */
    public HashMap<String, String> buildRequestMap(int pageNo) {
        HashMap<String, String> mapSearchRequest = new HashMap<String, String>();
        try {
            // The condition comes from getHintText, which returns the value given to setCondition;
            // it must not be null or trim throws.
            mapSearchRequest.put("condition", this.searchRequest.getHintText().trim());

            // This helper adds 20 to the fixed condition-type list used by the hint helpers.
            String strConditionType = "16|17|18|20";
            Logger.debug("SearchDataHelper","m_strConditionType:" + strConditionType);
            mapSearchRequest.put("conditiontype", strConditionType);

            // An empty search type sends "4".
            if (StringUtils.isEmpty(searchRequest.getSearchType())) {
                mapSearchRequest.put("searchtype", "4");
            } else {
                mapSearchRequest.put("searchtype", searchRequest.getSearchType());
            }

            mapSearchRequest.put("platformid", this.searchRequest.getPlatformId());

            mapSearchRequest.put("languagetype", this.searchRequest.getLanguageType());

            Logger.debug("SearchDataHelper","iPageNum:" + pageNo);
            // The page number is sent as a decimal string, e.g. 2 becomes "2".
            mapSearchRequest.put("pageno", String.valueOf(pageNo));

            // Without a per-page number, 15 rows per page are requested
            if (StringUtils.isEmpty(searchRequest.getNumPerPage())) {
                String strPerPageNum = String.valueOf(15);
                mapSearchRequest.put("numperpage", strPerPageNum);
                // The default page size is recorded alongside the parameter so both agree.
                this.numPerPage = 15;
            } else {
                mapSearchRequest.put("numperpage", searchRequest.getNumPerPage());
                this.numPerPage = Integer.parseInt(searchRequest.getNumPerPage());
            }

            mapSearchRequest.put("contenttype", this.searchRequest.getContentType());

            mapSearchRequest.put("filtertype", this.searchRequest.getFilterType());
            mapSearchRequest.put("language", this.searchRequest.getLanguage());
            mapSearchRequest.put("genre", this.searchRequest.getGenre());
            mapSearchRequest.put("subgenre", this.searchRequest.getSubGenre());
            mapSearchRequest.put("keywords", this.searchRequest.getKeywords());
            mapSearchRequest.put("contentcode", this.searchRequest.getContentCode());
            mapSearchRequest.put("uncontentcode", this.searchRequest.getUnContentCode());
            mapSearchRequest.put("showtime", this.searchRequest.getShowTime());
            mapSearchRequest.put("starttime", this.searchRequest.getStartTime());
            mapSearchRequest.put("endtime", this.searchRequest.getEndTime());

            // An empty order type sends "4".
            if (StringUtils.isEmpty(
                    searchRequest.getOrderType())) {
                mapSearchRequest.put("ordertype", "4");
            } else {
                mapSearchRequest.put("ordertype", searchRequest.getOrderType());
            }

            String m_strMediaServiceType = AppConfig.getConfigValue("Search_devices_type");
            // An empty or "3" device type sends the request's own mediaServices value. "1" or "2"
            // override it, and any other value leaves mediaservices out.
            if (StringUtils.isEmpty(m_strMediaServiceType)
                    || m_strMediaServiceType.equals("3")) {
                mapSearchRequest.put("mediaservices",
                        this.searchRequest.getMediaServices());
            } else if (m_strMediaServiceType.equals("1")
                    || m_strMediaServiceType.equals("2")) {
                mapSearchRequest.put("mediaservices",
                        m_strMediaServiceType);
            }
            // The remaining fields are copied unchanged and default to empty strings in
            // SearchRequest.
            mapSearchRequest.put("subtype", this.searchRequest.getSubType());
            mapSearchRequest.put("actor", this.searchRequest.getActor());
            mapSearchRequest.put("director", this.searchRequest.getDirector());
            mapSearchRequest.put("prevuecode", this.searchRequest.getPrevueCode());
            mapSearchRequest.put("countryname", this.searchRequest.getCountryName());
            mapSearchRequest.put("releaseyear", this.searchRequest.getReleaseYear());
            mapSearchRequest.put("releaseyearmin", this.searchRequest.getReleaseYearMin());
            mapSearchRequest.put("releaseyearmax", this.searchRequest.getReleaseYearMax());
            mapSearchRequest.put("operatorflag", this.searchRequest.getOperatorFlag());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("SearchDataHelper", "SearchTVListDataLoader getRequest:" + mapSearchRequest.toString());
        return mapSearchRequest;
    }


    /**
     * resultCode 0 comes with an empty message and the parsed list; code 1 comes with a short
     * reason and a null list.
     */
    public interface SearchListCallback {
        void onResult(int resultCode, String msg, ArrayList<SearchItem> resultList);
    }


}
