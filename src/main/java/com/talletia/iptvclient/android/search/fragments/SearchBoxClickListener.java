/*
 * Click handler for the search action: when operation is not limited and the box holds non-blank
 * text, it hides the keyboard, shows results and records the query; in both cases, focus then
 * leaves the box.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.text.TextUtils;
import android.view.View;

class SearchBoxClickListener implements View.OnClickListener {
    final SearchFragmentNew fragment;

    SearchBoxClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isOperateLimited()) {
            // The text is trimmed first, so input of only spaces counts as empty and nothing is
            // searched.
            if (fragment.searchEdit.getText() != null && !TextUtils.isEmpty(fragment.searchEdit.getText().toString().trim())) {
                fragment.suppressSearch = false;
                String searchText = fragment.searchEdit.getText().toString().trim();
                fragment.hideSoftInput(fragment.searchEdit);
                fragment.showResults();
                fragment.recordSearch();
            }
            fragment.searchEdit.clearFocus();
        }
    }
}
