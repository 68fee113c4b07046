/*
 * Reacts to every edit of the search box, typed or set by code, by marking results as shown and
 * calling the fragment's text-change handler; the before and during hooks are empty.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchFragmentNew fragment;

    SearchTextWatcher(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence cs, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.resultsShown = true;
        fragment.onSearchTextChanged();
    }
}
