/*
 * Fetches the list of hot search keywords for a platform and language from the search server. load
 * signals start and calls loadHotKeywords, which sends platformid and languagetype through a new
 * SDKSearchMgr with a HotListListener. That listener parses the reply with the static parseHotJson
 * and reports through callback. With the listener-based constructor, the wrapping callback stores
 * a successful list in hotKeywords, readable through getHotKeywords, and turns other codes into a
 * BllError.
 */
package com.talletia.iptvclient.android.search;

import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.search.SDKSearchMgr;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.search.fragments.BllError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HotKeywordsHelper {

    private String platformId = "";

    private String languageType = "";

    HotKeywordsCallback callback;

    /**
     * Leaves listener null, so only loadHotKeywords may be called, and hotKeywords keeps its
     * initial empty list.
     */
    public HotKeywordsHelper(String platformId, String languageType, HotKeywordsCallback callback) {
        this.platformId = platformId;
        this.languageType = languageType;
        this.callback = callback;
    }

    public HotKeywordsHelper(String platformId, String languageType, final HotKeywordsListener listener) {
        this.platformId = platformId;
        this.languageType = languageType;
        this.callback = new HotKeywordsCallback() {
            @Override
            public void onHotKeywords(int resultCode, ArrayList<String> hotkeywords) {
                if (resultCode == 0) {
                    // The field is replaced with the delivered list; on failure the previous list
                    // stays in place.
                    HotKeywordsHelper.this.hotKeywords = hotkeywords;
                    listener.onLoadSuccess();
                } else {
                    listener.onLoadBllFailure(new BllError(resultCode));
                }
            }
        };
        this.listener = listener;
    }

    private HotKeywordsListener listener;

    /**
     * Starts empty, so getHotKeywords returns an empty list before the first successful load.
     */
    private List<String> hotKeywords = new ArrayList<String>();

    /**
     * Returns the field's list object itself, not a copy.
     */
    public List<String> getHotKeywords() {
        return hotKeywords;
    }

    /**
     * Requires the listener-based constructor, since listener is called first.
     */
    public void load() {
        listener.onLoadStart();
        loadHotKeywords();
    }

    public void loadHotKeywords() {
        SDKSearchMgr searchHotListMgr = new SDKSearchMgr();
        HashMap<String, String> request = new HashMap<String, String>();
        String strSearchServerIP = AppConfig.getConfigValue("Search_Server_IP");
        String strSearchServerPort = AppConfig.getConfigValue("Search_Server_Port");

        Logger.debug("SearchHintKeywordsListData", "SearchServer IP:PORT = " + strSearchServerIP
                + ":" + strSearchServerPort);
        // The server domain is built as "IP:port" from configuration on every call.
        searchHotListMgr.setServerDomain(strSearchServerIP + ":" + strSearchServerPort);

        request.put("platformid",this.platformId);
        request.put("languagetype", this.languageType);
        searchHotListMgr.searchHotList(request, new HotListListener(this));
    }

    /**
     * Parses a hot-list reply and appends each itemlist string to lstSearchResult in array order.
     * It returns null on empty input or any exception. Otherwise the map holds returncode,
     * errormsg and totalcount, with totalcount forced to 0 when the code is non-zero.
     */
    public static Map<String, Object> parseHotJson(final String strResponseJson,
                                                   final List<String> lstSearchResult) {

        Logger.debug("SearchHotKeywords",
                "analysisSearchCommonJson start. strResponseJson = " + strResponseJson);

        if (StringUtils.isEmpty(strResponseJson)) {
            Logger.error("SearchHotKeywords",
                    "strResponseJson is null");
            return null;
        } else {
            Logger.debug("SearchHotKeywords",
                    "strResponseJson:" + strResponseJson);
            String strMsg = null;
            HashMap<String, Object> hmResultMap =
                    new HashMap<>();

            try {
                JSONObject jsonResult = new JSONObject(strResponseJson);
                int intReturnCode = Integer.parseInt(jsonResult.getString("returncode"));
                hmResultMap.put("returncode", intReturnCode);
                Logger.debug("SearchHotKeywords", "intReturnCode:" + intReturnCode);
                // The cast needs errormsg to be a JSON string; any other type throws
                // ClassCastException, which the catch turns into a null return.
                strMsg = (String) jsonResult.get("errormsg");
                hmResultMap.put("errormsg", strMsg);
                Logger.debug("SearchHotKeywords", "strMsg:" + strMsg);
                if (intReturnCode != 0) {
                    Logger.error("SearchHotKeywords",
                            "the json String is error.strMsg:" + strMsg);
                    // Unlike the hint parser, an error reply still carries totalcount, set to 0.
                    hmResultMap.put("totalcount", 0);
                    return hmResultMap;
                }
                int totalCount = Integer.parseInt(jsonResult.getString("totalcount"));
                hmResultMap.put("totalcount", totalCount);
                Logger.debug("SearchHotKeywords",
                        "totalcount: " + totalCount);
                if (totalCount <= 0) {
                    Logger.error("SearchHotKeywords",
                            "totalcount <= 0");
                    return hmResultMap;
                }

                // getJSONArray throws when itemlist is missing or not an array, so that case ends
                // in the catch and returns null.
                if (null != jsonResult.getJSONArray("itemlist")) {
                    int length = jsonResult.getJSONArray("itemlist").length();

                    for (int i = 0; i < length; i++) {
                        lstSearchResult.add(jsonResult.getJSONArray("itemlist").getString(i));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("SearchHotKeywords",
                        "Failed to parse jason:" + strResponseJson);
                return null;
            }
            return hmResultMap;
        }
    }

    /**
     * resultCode 0 means the reply code was "0"; the list may still be empty.
     */
    public interface HotKeywordsCallback {
        void onHotKeywords(int resultCode, ArrayList<String> hotkeywords);
    }

    public interface HotKeywordsListener {
        void onLoadStart();

        void onLoadReqFailure(String msg);

        void onLoadBllFailure(BllError error);

        void onLoadSuccess();
    }
}
