/*
 * Handles the search server's program-list reply for a SearchDataHelper. Both the transport code
 * and the JSON body's own returncode must be "0". The body is then parsed with
 * SearchItem.parseList, stored on the helper's resultList and passed to callback with code 0.
 * Every other outcome, including an exception during parsing or in the callback, calls back with
 * code 1, a short message and a null list.
 */
package com.talletia.iptvclient.android.search;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.search.SDKSearchMgr;
import com.talletia.iptvclient.android.search.model.SearchItem;

import org.json.JSONObject;

class SearchListListener implements SDKSearchMgr.OnSearchProgramListReturnListener {

    final SearchDataHelper owner;

    SearchListListener(SearchDataHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchProgramListReturn(String retCode,
                                          String errorMsg,
                                          String jsonData) {

        Logger.debug("SearchDataHelper", "returncode:" + retCode
                + ";errormsg:" + errorMsg + ";data = " + jsonData);
        if ("0".equals(retCode)) {
            try {
                JSONObject json = new JSONObject(jsonData);
                if (json != null && "0".equals(json.getString("returncode"))) {
                    owner.resultList = SearchItem.parseList(json);
                    owner.callback.onResult(0, "", owner.resultList);
                } else {
                    // The body's own returncode was not "0"; resultList keeps the previous
                    // search's items.
                    owner.callback.onResult(1, "returncode is not 0", null);
                }
            } catch (Exception e) {
                // The success callback runs inside the try, so an exception thrown by it also
                // lands here and triggers a second callback with code 1.
                e.printStackTrace();
                owner.callback.onResult(1, "parse error", null);
            }

        } else {
            owner.callback.onResult(1, "returncode is not 0", null);
        }


    }

}
