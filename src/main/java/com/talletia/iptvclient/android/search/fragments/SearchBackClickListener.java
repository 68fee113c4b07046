/*
 * Back-button handler for the search screen: pops the owning fragment, then hides the soft
 * keyboard attached to its search box.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final SearchFragmentNew fragment;

    SearchBackClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pop();
        fragment.hideSoftInput(fragment.searchEdit);
    }
}
