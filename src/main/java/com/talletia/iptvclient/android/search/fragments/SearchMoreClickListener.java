/*
 * Toggles the history list between expanded and collapsed; the expand path runs only with more
 * than 8 entries, so with 5 entries every click takes the collapse path.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;

class SearchMoreClickListener implements View.OnClickListener {
    final SearchFragmentNew fragment;

    SearchMoreClickListener(SearchFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 展开所有历史记录的收起、展开功能实现
        fragment.showAllHistory = !fragment.showAllHistory;
        // 展开所有历史记录
        if (fragment.historyList.size() > 8 && fragment.showAllHistory) {
            // On expand the more button is hidden and the adapter redrawn; needsRefresh is cleared
            // only when an adapter exists.
            fragment.historyMoreBtn.setVisibility(View.GONE);
            if (fragment.historyAdapter != null) {
                fragment.historyAdapter.notifyDataSetChanged();
                fragment.needsRefresh = false;
            }
        }
        // 收起所有历史记录
        else {
            fragment.refreshHistoryVisibility();
        }
    }
}
