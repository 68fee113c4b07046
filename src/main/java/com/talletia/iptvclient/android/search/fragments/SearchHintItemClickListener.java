/*
 * Runs a search for a tapped suggestion row: the row's label becomes the search text, the
 * suggestion list and keyboard are hidden, and the query is shown and recorded.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;

/**
 * 联想词(搜索结果精准框)点击回调
 */
class SearchHintItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragmentNew fragment;

    SearchHintItemClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Concatenating with an empty string turns the label's CharSequence into a String; an
        // empty label skips the whole handler.
        String text = "" + ((TextView) view.findViewById(R.id.search_hint_txt)).getText();
        if (!TextUtils.isEmpty(text)) {
            // The flag is raised before setText, which fires the fragment's text watcher, so that
            // callback already sees it.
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
