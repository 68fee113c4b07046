/*
 * Click handler that shows the overlay layer at 60% opacity, the same look the focus listener
 * applies when the search box gains focus.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;

class SearchPanelShowClickListener implements View.OnClickListener {
    final SearchFragmentNew fragment;

    SearchPanelShowClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.alphaLayout.setVisibility(View.VISIBLE);
        fragment.alphaLayout.setAlpha(0.6f);
    }
}
