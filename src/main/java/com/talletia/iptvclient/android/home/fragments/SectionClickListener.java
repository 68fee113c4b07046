/*
 * Routes a click on a home row's header to openVideoMore, choosing the key and arguments from the
 * row title.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.view.View;

import com.iptvclient.android.cellc.R;

class SectionClickListener implements View.OnClickListener {
    final String title;

    final HomeFragment fragment;

    final HomeFragment.StoreColumn section;

    SectionClickListener(HomeFragment fragment,String title,HomeFragment.StoreColumn section) {
        this.fragment = fragment;
        this.title = title;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        // These titles are the same literals the list listeners pass to addRecommendRow; any other
        // title is treated as a dynamic column, passing section.title as the third argument and
        // title itself as the display text.
        if ("CONTINUE WATCHING".equals(title)) {
            fragment.openVideoMore(HomeFragment.homeFragmentKey, HomeFragment.bookmarkKey, "", fragment.getString(R.string.bookmark_column_title), "");
        } else if ("ACTIVE PURCHASES".equals(title)) {
            fragment.openVideoMore(HomeFragment.homeFragmentKey, HomeFragment.orderKey, "", fragment.getString(R.string.order_column_title), "");
        } else if ("TRENDING".equals(title)) {
            // Trending and most watched pass blackStoreColumn as the third argument, where the
            // bookmark and order rows pass an empty string.
            fragment.openVideoMore(HomeFragment.homeFragmentKey, HomeFragment.yesterdayHotKey, fragment.blackStoreColumn , fragment.getString(R.string.yesterday_hot_txt), "");
        } else if ("MOST WATCHED".equals(title)) {
            fragment.openVideoMore(HomeFragment.homeFragmentKey, HomeFragment.monthHotKey, fragment.blackStoreColumn, fragment.getString(R.string.month_hot_txt), "");
        } else {
            fragment.openVideoMore(HomeFragment.homeFragmentKey, HomeFragment.dynamicKey, section.title, title, "");
        }
    }
}
