/*
 * Sends a paged video search to the EPG server as a POST with a JSON body, and hands the raw
 * response text to a caller-supplied callback. The constructor fixes the search text and content
 * type. Each search call stores the paging values and callback, builds the URL from the account's
 * EPG base URL plus a fixed page name, and attaches the session cookie. It then sends the request
 * through HttpRequest with an EpgResponseListener that reads the stored callback, so responses to
 * any earlier call reach whichever callback was stored last.
 */
package com.talletia.iptvclient.android.search;

import android.content.Context;
import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.net.http.entity.HttpRequest;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.common.config.AppConfig;

import org.json.JSONObject;

public class EpgSearchHelper {

    private Context context;

    /**
     * Search text sent as the Condition value; set only by the constructor.
     */
    private String condition = "";

    private String contentType = "";

    private int pageRows = 12;

    private int pageNum = 1;

    /**
     * Package-visible so EpgResponseListener can read it at response time; until search is first
     * called it is null and the listener drops results.
     */
    EpgSearchCallback callback;

    public EpgSearchHelper(Context context, String condition, String contentType) {
        this.context = context;
        this.condition = condition;
        this.contentType = contentType;
    }

    /**
     * The numPerPage and pageNum arguments are passed straight to buildRequestParams; the copies
     * kept in the fields are not read again in this class.
     */
    public void search(int numPerPage, int pageNum, EpgSearchCallback callback) {
        this.pageRows = numPerPage;
        this.pageNum = pageNum;
        this.callback = callback;
        String strCunEPGServerUrl = "";
        try {
            final String strPrefix = "http://{epgdomain}:{port}/iptvepg/{frame}/";
            // Replacing the whole template string with the base URL yields exactly the account's
            // EPG base URL; none of the template text remains. The page name is appended directly,
            // so the base URL must already end with a path separator.
            strCunEPGServerUrl = strPrefix.replace(strPrefix, AccountManager.getInstance().getEpgBaseUrl());
            final String strEnding = "get_vod_search.jsp";
            strCunEPGServerUrl += strEnding;
        } catch (Exception e) {
            // Any exception while building the URL ends the search here: no request is sent and
            // the callback is never invoked.
            e.printStackTrace();
            return;
        }

        Logger.info("SearchDataFromEPGServerHelper", "queryDataFromEPGServer=" + strCunEPGServerUrl);
        HttpRequest request = new HttpRequest();
        // The account's session cookie goes with the request so the EPG server can tie the search
        // to the logged-in session.
        request.addHeader("Cookie", AccountManager.getInstance().getCookie());
        request.addHeader("charset", "utf-8");
        // The body is the JSON object serialised to a string; every value in it is a string,
        // including page size and page number.
        String strParameters = buildRequestParams(numPerPage, pageNum, contentType).toString();
        request.setBody(strParameters);
        // The method is passed as the literal "Post"; the listener keeps a reference to this
        // helper to reach the callback later.
        request.send(strCunEPGServerUrl, "Post", new EpgResponseListener(this));

    }

    /**
     * Any exception inside is printed and the partly filled object is returned, so the request
     * still goes out with only the keys put before the failure. For example, a failing language
     * resource lookup leaves only UserCode in the body.
     */
    private JSONObject buildRequestParams(int numPerPage, int pageNum, String strMovieType) {
        JSONObject json = new JSONObject();
        try {
            String strUserCode = AppConfig.getSessionValue("UserID");
            Logger.info("SearchDataFromEPGServerHelper", "UserCode=" + strUserCode);
            json.put("UserCode", strUserCode);

            // The language value comes from an app string resource, so it follows the device's
            // resource configuration rather than a parameter.
            String strLanguageType = context.getResources().getString(R.string.search_language_type);
            Logger.info("SearchDataFromEPGServerHelper", "LanguageType=" + strLanguageType);
            json.put("LanguageType", strLanguageType);

            Logger.info("SearchDataFromEPGServerHelper", "ContentType=" + strMovieType);

            json.put("ContentType", strMovieType);

            // A fixed pipe-separated condition-type list is sent whatever the constructor
            // arguments were.
            String ConditionType = "16|17|18";
            Logger.info("SearchDataFromEPGServerHelper", "ConditionType=" + ConditionType);
            json.put("ConditionType", ConditionType);

            String Condition = condition;
            Logger.info("SearchDataFromEPGServerHelper", "Condition=" + Condition);
            json.put("Condition", Condition);

            Logger.info("SearchDataFromEPGServerHelper", "PageRows=" + String.valueOf(numPerPage));
            // Page size and page number are sent as decimal strings, e.g. 12 becomes "12".
            json.put("PageRows", String.valueOf(numPerPage));

            Logger.info("SearchDataFromEPGServerHelper", "PageNum=" + String.valueOf(pageNum));
            json.put("PageNum", String.valueOf(pageNum));

            // The media-service value is chosen from the app configuration, not from the caller.
            String m_strMediaServiceType = AppConfig.getConfigValue("Search_devices_type");
            Logger.info("SearchDataFromEPGServerHelper", "m_strMediaServiceType=" + m_strMediaServiceType);
            // No device type or type "3" falls back to media service "2"
            if (TextUtils.isEmpty(m_strMediaServiceType) || m_strMediaServiceType.equals("3")) {
                Logger.info("SearchDataFromEPGServerHelper", "MediaServices=" + "2");
                json.put("MediaServices", "2");
            } else if (m_strMediaServiceType.equals("1") || m_strMediaServiceType.equals("2")) {
                // The values "1" and "2" are passed through unchanged; any other non-empty value
                // leaves MediaServices out of the body entirely.
                Logger.info("SearchDataFromEPGServerHelper", "MediaServices=" + m_strMediaServiceType);
                json.put("MediaServices", m_strMediaServiceType);
            }
            Logger.info("SearchDataFromEPGServerHelper", "getJsonParameters no exception!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;

    }

    /**
     * onSuccess receives the server's raw response text unparsed; onFailure receives the HTTP
     * layer's error code and description.
     */
    public interface EpgSearchCallback {
        void onSuccess(String json);
        void onFailure(int code, String msg);
    }

}
