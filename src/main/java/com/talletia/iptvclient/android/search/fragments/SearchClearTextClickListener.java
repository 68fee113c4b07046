/*
 * Clears the search box and resets the fragment's flags so the text-change handler runs again on
 * the empty query, then gives focus and the keyboard back to the box.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;

class SearchClearTextClickListener implements View.OnClickListener {
    final SearchFragmentNew fragment;

    SearchClearTextClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.suppressSearch = false;
        fragment.searchEdit.setText("");
        fragment.resultsShown = true;
        fragment.needsRefresh = true;
        fragment.onSearchTextChanged();
        fragment.searchEdit.requestFocus();
        fragment.showSoftInput(fragment.searchEdit);
    }
}
