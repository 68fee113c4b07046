/*
 * When the search box gains focus, it resets the fragment's flags, calls the text-change handler,
 * and shows the overlay layer at 60% opacity; losing focus does nothing.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final SearchFragmentNew fragment;

    SearchFocusChangeListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasfocus) {
        if (hasfocus) {
            fragment.resultsShown = true;
            fragment.suppressSearch = false;
            fragment.onSearchTextChanged();
            fragment.alphaLayout.setVisibility(View.VISIBLE);
            fragment.alphaLayout.setAlpha(0.6f);
        }
    }
}
