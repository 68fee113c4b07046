/*
 * Runs a search for a tapped hot keyword, taking the word from hotKeywords by position and
 * following the same fill, hide, show and record steps as a history pick.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SearchSuggestItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragmentNew fragment;

    SearchSuggestItemClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A position equal to hotKeywords.size() lies past the last keyword and is ignored; an
        // empty keyword likewise does nothing.
        if (i == fragment.hotKeywords.size()) {
            // do nothing
        } else {
            String text = fragment.hotKeywords.get(i);
            if (!TextUtils.isEmpty(text)) {
                fragment.suppressSearch = true;
                fragment.searchEdit.setText(text);
                fragment.searchEdit.clearFocus();
                fragment.hintListView.setVisibility(View.GONE);
                fragment.hideSoftInput(fragment.searchEdit);
                fragment.resultsShown = !fragment.resultsShown;
                fragment.showResults();
                fragment.recordSearch();
            }
        }
    }
}
