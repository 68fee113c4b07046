/*
 * Receives hot keywords from HotKeywordsHelper; on return code 0 it replaces the fragment's list
 * with the delivered one and redraws the keyword adapter, while any other code keeps the old list.
 */
package com.talletia.iptvclient.android.search.fragments;

import java.util.ArrayList;

import com.talletia.iptvclient.android.search.HotKeywordsHelper;

class SearchTagsCallback implements HotKeywordsHelper.HotKeywordsCallback {
    final SearchFragmentNew fragment;

    SearchTagsCallback(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHotKeywords(int returnCode, ArrayList<String> hotKeywords) {
        if (0 == returnCode) {
            fragment.hotKeywords = hotKeywords;
            if (null != fragment.hotKeywordsAdapter) {
                fragment.hotKeywordsAdapter.notifyDataSetChanged();
            }
        }
    }
}
