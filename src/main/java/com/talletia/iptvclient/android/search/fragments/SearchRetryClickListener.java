/*
 * Click handler that clears the search history, then refreshes the history views so they reflect
 * the emptied list.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
    final SearchFragmentNew fragment;

    SearchRetryClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearHistory();
        fragment.refreshHistoryVisibility();
    }
}
