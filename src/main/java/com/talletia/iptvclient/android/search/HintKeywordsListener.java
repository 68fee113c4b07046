/*
 * Receives the search server's hint-keyword reply for a HintKeywordsHelper and turns it into
 * SearchFilter items in the helper's shared hintList. On code "0" it clears the list, parses the
 * reply with parseHintJson and reports code 0. Any other code reports 1 with the list left as it
 * was.
 */
package com.talletia.iptvclient.android.search;

import android.text.TextUtils;

import com.talletia.androidsdk.service.search.SDKSearchMgr;
import com.talletia.iptvclient.android.search.model.SearchFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class HintKeywordsListener implements SDKSearchMgr.OnSearchHintKeyWordListReturnListener {

    final HintKeywordsHelper owner;
    
    HintKeywordsListener(HintKeywordsHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchHintKeyWordListReturn(String retCode,
                                              String errorMsg,
                                              String jsonData) {

        if ("0".equals(retCode)) {
            // ArrayList.toString yields at least "[]", so this check always passes and the list is
            // always cleared before refilling.
            if (!TextUtils.isEmpty(owner.hintList.toString())) {
                owner.hintList.clear();
            }
            List<Map<String, Object>> lstSearchResult = new ArrayList<>();

            // The returned status map is ignored; an empty or unparsable reply simply leaves
            // lstSearchResult empty or partly filled.
            HintKeywordsHelper.parseHintJson(jsonData, lstSearchResult);


            // An empty parse still counts as success and reports code 0 with the cleared list.
            if (lstSearchResult.size() == 0) {
                owner.callback.onHintsLoaded(0, owner.hintList);
                return;
            }

            for (int i = 0; i < lstSearchResult.size(); i++) {
                SearchFilter hintKeyWordsSearchKeyword;
                hintKeyWordsSearchKeyword =
                        new SearchFilter(lstSearchResult.get(i));
                owner.hintList.add(hintKeyWordsSearchKeyword);
                // The callback fires inside the loop, once per item, each time with the growing
                // list. For three hints it is called three times with sizes 1, 2 and 3.
                owner.callback.onHintsLoaded(0, owner.hintList);
            }


        } else {
            // On a non-"0" code the list is not cleared, so the callback sees the previous load's
            // items.
            owner.callback.onHintsLoaded(1,owner.hintList);
        }

    }
}
