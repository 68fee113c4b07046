/*
 * Loads programme info page by page as the channel list scrolls. onScroll keeps the fragment's
 * loadedPage in step with the scroll position. When scrolling stops, the codes of that page's
 * channels are joined with commas and passed to queryPrevue, unless the page is already marked in
 * queriedFlags or a query is still running.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import android.widget.AbsListView;

import com.talletia.androidsdk.log.Logger;

class MidnightChannelsScrollListener implements AbsListView.OnScrollListener {
    final MidnightChannelsFragment fragment;

    MidnightChannelsScrollListener(MidnightChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        String str = "";
        String code = "";
        Logger.debug("MidNightChannelsFragmentNew", "lvChannels onScrollStateChanged : " + paramInt);

        // 0 is the idle scroll state, so queries fire only once the list stops moving.
        if (paramInt == 0) {
            Logger.debug("MidNightChannelsFragmentNew", "channelCodeList.size() is : " + fragment.channelCodeList.size());

            if (fragment.queriedFlags.size() > fragment.loadedPage) {
                if (!(Boolean) fragment.queriedFlags.get(fragment.loadedPage) && !fragment.isQuerying) {
                    // Takes a full page when the list extends past it, otherwise the tail of the
                    // list: with pageSize 10 and loadedPage 2, 40 codes give items 20 to 29, while
                    // 25 codes give items 20 to 24.
                    if(fragment.channelCodeList.size()<=0||fragment.channelCodeList.size()>(fragment.loadedPage*fragment.pageSize+fragment.pageSize)) {

                        for (int i = fragment.pageSize * fragment.loadedPage; i < fragment.loadedPage * fragment.pageSize + fragment.pageSize; i++) {
                            str+= fragment.channelCodeList.get(i) + ",";
                        }
                    }else{
                        for(int i=fragment.pageSize*fragment.loadedPage;i<fragment.channelCodeList.size();i++){
                            str+=fragment.channelCodeList.get(i)+",";
                        }
                    }

                    if (str.length() <= 0) {
                        Logger.warn("MidNightChannelsFragmentNew", "channelcodes is empty ");
                        return;
                    }
                    // Drops the trailing comma, so "a,b," becomes "a,b".
                    code = str.substring(0, str.length() - 1);
                    Logger.debug("MidNightChannelsFragmentNew", "channelcodes is : " + code);


                    fragment.queryPrevue(code);
                }
            }

        }
    }

    /**
     * The page index comes from the item just past the last visible one: first item 15 with 8
     * visible and pageSize 10 gives 23 / 10 = page 2.
     */
    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int
            paramInt2, int paramInt3) {
        //paramInt1 是当前屏幕显示的第一个item的个数，paramInt2是屏幕显示的个数，paramInt3是总共的个数
        fragment.loadedPage = (paramInt2 + paramInt1) / fragment.pageSize;
        Logger.debug("MidNightChannelsFragmentNew", "lvChannels onScroll,  firstVisibleItem: " + paramInt1 + ", visibleItemCount" + paramInt2 +
                ", index" + fragment.loadedPage);

    }
}
