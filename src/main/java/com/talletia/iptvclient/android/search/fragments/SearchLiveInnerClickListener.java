/*
 * Click listener that holds a keyword and a SearchLiveFragment.ChannelAdapter. Each click passes
 * the keyword to queryChannelById on the adapter's fragment.
 */
package com.talletia.iptvclient.android.search.fragments;

import android.view.View;

class SearchLiveInnerClickListener implements View.OnClickListener
{
    final String keyword;

    final SearchLiveFragment.ChannelAdapter owner;

    SearchLiveInnerClickListener(SearchLiveFragment.ChannelAdapter owner, String keyword)
    {
        this.owner = owner;
        this.keyword = keyword;
    }

     @Override
     public void onClick(View v)
     {
        owner.fragment.queryChannelById(keyword);
    }

}
