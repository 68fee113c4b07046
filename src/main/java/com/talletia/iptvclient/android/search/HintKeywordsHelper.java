/*
 * Loads keyword hint suggestions from the search server for a search request and turns the JSON
 * reply into SearchFilter items. A load call signals start to the listener, then loadHints maps
 * request fields into query parameters and passes them to SDKSearchMgr with a
 * HintKeywordsListener. That listener parses the reply through the static parseHintJson, fills
 * hintList and reports through callback. The listener-based constructor wraps the listener in a
 * callback that stores the results on the request and turns result code 0 into success and any
 * other code into a BllError.
 */
package com.talletia.iptvclient.android.search;

import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.search.SDKSearchMgr;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.search.fragments.BllError;
import com.talletia.iptvclient.android.search.model.SearchRequest;
import com.talletia.iptvclient.android.search.model.SearchFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HintKeywordsHelper {
    /**
     * The same list object is reused across loads; the response listener clears and refills it,
     * and it is what callbacks receive.
     */
    List<SearchFilter> hintList;

    private SearchRequest searchRequest = null;

    HintKeywordsCallback callback;

    /**
     * Leaves listener null, so instances built this way must call loadHints directly, because load
     * calls listener first.
     */
    public HintKeywordsHelper(SearchRequest searchRequest, HintKeywordsCallback callback) {
        this.searchRequest = searchRequest;
        this.hintList = new ArrayList<>();
        this.callback = callback;
    }

    /**
     * Only this constructor sets listener, which load() needs.
     */
    public HintKeywordsHelper(final SearchRequest searchRequest, final HintKeywordsListener listener) {
        this(searchRequest, new HintKeywordsCallback() {
            @Override
            public void onHintsLoaded(int resultCode, List<SearchFilter> hintKeywordsList) {
                // Results are stored on the request before the outcome is reported, on failure as
                // well. The stored value is the helper's live hintList, which the next reply
                // clears and refills.
                searchRequest.setResults(hintKeywordsList);
                if (resultCode == 0) {
                    listener.onLoadSuccess();
                } else {
                    // This wrapper routes every non-zero code to onLoadBllFailure.
                    listener.onLoadBllFailure(new BllError(resultCode));
                }
            }
        });
        this.listener = listener;
    }

    private HintKeywordsListener listener;

    /**
     * Signals start before any network work, then sends the request; the page number is forwarded
     * as the given string.
     */
    public void load(String pageNum) {
        listener.onLoadStart();
        loadHints(pageNum);
    }

    public void loadHints(String pageNum) {
        // A new manager is created per call, so concurrent loads do not share manager state.
        SDKSearchMgr hintKeyWordListMgr =
                new SDKSearchMgr();
        HashMap<String, String> request = new HashMap<String, String>();

        String strSearchServerIP = AppConfig.getConfigValue("Search_Server_IP");
        String strSearchServerPort = AppConfig.getConfigValue("Search_Server_Port");
        Logger.debug("SearchHintKeywordsListData",
                "SearchServer IP:PORT = " + strSearchServerIP + ":" + strSearchServerPort);
        // The server domain is built as "IP:port" from two configuration values each time.
        hintKeyWordListMgr.setServerDomain(strSearchServerIP
                + ":" + strSearchServerPort);
        // The keyword is trimmed before sending; getKeyword must not return null here.
        request.put("condition", this.searchRequest.getKeyword().trim());

        // An empty category falls back to a fixed pipe-separated condition-type list; otherwise
        // the category is sent as the condition type.
        if (StringUtils.isEmpty(searchRequest.getCategory())) {
            String strConditionType = "16|17|18";
            Logger.debug("SearchHintKeywordsListData", "m_strConditionType:" + strConditionType);
            request.put("conditiontype", strConditionType);
        } else {
            request.put("conditiontype",
                    searchRequest.getCategory());
        }

        // An empty count sends the search type "4"; otherwise the count string is sent as the
        // search type.
        if (StringUtils.isEmpty(searchRequest.getCount())) {
            request.put("searchtype",
                    "4");
        } else {
            request.put("searchtype", searchRequest.getCount());
        }

        // The remaining parameters are copied as-is from the request getters shown, with no
        // defaults, so empty values are sent as empty parameters.
        request.put("platformid", searchRequest.getPageNo());
        request.put("languagetype",
                searchRequest.getSortOrder());
        Logger.debug("SearchHintKeywordsListData", "iPageNum:" + pageNum);
        // pageno comes from the method argument, not from the request object.
        request.put("pageno", pageNum);
        request.put("numperpage",
                searchRequest.getPageSize());
        request.put("filtertype",
                searchRequest.getFilter());
        request.put("sorttype", searchRequest.getMode());

        request.put("operatorflag", searchRequest.getTag());

        request.put("groupflag",
                searchRequest.getNote());

        // The fully qualified name is needed because the nested HintKeywordsListener interface
        // shadows the top-level response listener class of the same name inside this class.
        hintKeyWordListMgr.searchHintKeyWordList(request,
                new com.talletia.iptvclient.android.search.HintKeywordsListener(this));
    }

    /**
     * Parses a hint reply whose fields are parallel arrays, combining index i of each array into
     * one map appended to lstSearchResult. It returns null on empty input or any exception.
     * Otherwise the returned map holds ErrorCode and errormsg, plus totalpages and totalcount only
     * when the code is 0 and totalcount is positive.
     */
    public static Map<String, Object> parseHintJson(final String strResponseJson,
                                                    final List<Map<String, Object>> lstSearchResult) {
        Logger.debug("SearchHintKeywords",
                "analysisSearchCommonJson start. strResponseJson = " + strResponseJson);

        if (StringUtils.isEmpty(strResponseJson)) {
            Logger.error("SearchHintKeywords",
                    "strResponseJson is null");
            return null;
        }
        Logger.debug("SearchHintKeywords",
                "strResponseJson:" + strResponseJson);
        String strMsg = null;
        HashMap<String, Object> hmResultMap =
                new HashMap<>();

        try {
            JSONObject jsonResult = new JSONObject(strResponseJson);
            // returncode is read as a string and parsed, so a non-numeric value throws and the
            // method returns null.
            int intReturnCode = Integer.parseInt(jsonResult.getString("returncode"));
            hmResultMap.put("ErrorCode",intReturnCode);
            Logger.debug("SearchHintKeywords", "intReturnCode:" + intReturnCode);
            strMsg = jsonResult.getString("errormsg");
            hmResultMap.put("errormsg",strMsg);
            Logger.debug("SearchHintKeywords", "strMsg:" + strMsg);
            // A non-zero code returns after only ErrorCode and errormsg have been stored; the
            // caller gets no totalcount key.
            if (intReturnCode != 0) {
                Logger.error("SearchHintKeywords",
                        "the json String is error.strMsg:" + strMsg);
                return hmResultMap;
            }
            int totalCount = Integer.parseInt(jsonResult.getString("totalcount"));
            Logger.debug("SearchHintKeywords",
                    "totalcount: " + totalCount);
            // A zero or negative total also returns early, without the totalpages and totalcount
            // keys.
            if (totalCount <= 0) {
                Logger.error("SearchHintKeywords",
                        "totalcount <= 0");
                return hmResultMap;
            }
            int intPageNum = Integer.parseInt(jsonResult.getString("totalpages"));
            hmResultMap.put("totalpages",intPageNum);
            hmResultMap.put("totalcount",totalCount);
            Logger.debug("SearchHintKeywords", "intPageNum: " + intPageNum);


            // The contentname array length sets the number of entries. A missing contentname
            // throws here and ends in the null return.
            int length= jsonResult.getJSONArray("contentname").length();

            for (int i = 0; i < length; i++) {
                HashMap<String, Object> map = new HashMap<>();
                if (jsonResult.has("contentname")) {
                    map.put("contentname", jsonResult.getJSONArray("contentname").getString(i));
                }
                // itemlist and wordtype are indexed without a length check. If either is shorter
                // than contentname, getString throws, the method returns null, and the maps
                // already appended stay in lstSearchResult.
                if (jsonResult.has("itemlist")) {
                    map.put("itemlist", jsonResult.getJSONArray("itemlist").getString(i));
                }
                if (jsonResult.has("wordtype")) {
                    map.put("wordtype", jsonResult.getJSONArray("wordtype").getString(i));
                }

                // The optional arrays are length-checked, so a shorter array just omits its key.
                // For example, with three contentname entries and two bytitle entries, the third
                // map has no bytitle.
                if (jsonResult.has("bytitle") && jsonResult.getJSONArray("bytitle").length() > i) {
                    map.put("bytitle", jsonResult.getJSONArray("bytitle").getString(i));
                }
                if (jsonResult.has("toppick") && jsonResult.getJSONArray("toppick").length() > i) {
                    map.put("toppick", jsonResult.getJSONArray("toppick").getString(i));
                }
                if (jsonResult.has("byactor") && jsonResult.getJSONArray("byactor").length() > i) {
                    map.put("byactor", jsonResult.getJSONArray("byactor").getString(i));
                }
                if (jsonResult.has("bydirector") && jsonResult.getJSONArray("bydirector").length() > i) {
                    map.put("bydirector", jsonResult.getJSONArray("bydirector").getString(i));
                }
                lstSearchResult.add(map);

            }

        } catch (Exception e) {
            // On failure the caller's list keeps whatever entries were appended before the
            // exception.
            e.printStackTrace();
            Logger.error("SearchHintKeywords",
                    "Failed to parse jason:" + strResponseJson);
            return null;
        }

        return hmResultMap;
    }


    /**
     * resultCode 0 means the reply was accepted; the list passed is the helper's shared hintList.
     */
    public interface HintKeywordsCallback {
        void onHintsLoaded(int resultCode, List<SearchFilter> hintKeywordsList);
    }

    /**
     * onLoadStart is sent by load before the request; the listener-based callback reports success
     * or BllError afterwards.
     */
    public interface HintKeywordsListener {
        void onLoadStart();

        void onLoadReqFailure(String msg);

        void onLoadBllFailure(BllError error);

        void onLoadSuccess();
    }
}
