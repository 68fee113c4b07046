/*
 * Turns the search server's hot-list reply into a list of keyword strings for a HotKeywordsHelper.
 * Code "0" parses the reply with parseHotJson and reports 0, even when parsing yields nothing. Any
 * other code reports 1 with an empty list.
 */
package com.talletia.iptvclient.android.search;

import com.talletia.androidsdk.service.search.SDKSearchMgr;

import java.util.ArrayList;

class HotListListener implements SDKSearchMgr.OnSearchHotListReturnListener {

    final HotKeywordsHelper owner;

    HotListListener(HotKeywordsHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchHotListReturn(String retCode,
                                      String errorMsg,
                                      String jsonData) {

        ArrayList<String> searchHotlist = new ArrayList<>();

        if ("0".equals(retCode)) {
            // The status map is ignored, so a parse failure still reports success with whatever
            // was appended.
            HotKeywordsHelper.parseHotJson(jsonData,searchHotlist);
            owner.callback.onHotKeywords(0,searchHotlist);

        } else {
            owner.callback.onHotKeywords(1,searchHotlist);
        }

    }


}
