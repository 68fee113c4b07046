/*
 * Applies a batch of programme info to the channel list page last requested. It first marks
 * loading finished and clears the fragment's isQuerying flag. For a non-empty list it then marks
 * the current page in queriedFlags and copies each programme's name, times and an "HH:mm - HH:mm"
 * duration onto the matching channel. Finally it tells the adapter to redraw.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueBatchQuery;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueInfo;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.util.Date;
import java.util.List;

class PrevueInfoCallback implements PrevueBatchQuery.PrevueInfoListener {
    final MidnightChannelsFragment fragment;

    PrevueInfoCallback(MidnightChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevueInfoReturn(int paramInt, String paramString, List<PrevueInfo> paramList) {
        fragment.isLoadComplete = true;
        fragment.isEmptyResult = true;

        fragment.updateLoadState(fragment.isLoadComplete);
        // Cleared before the null and empty checks, so a reply with no data still allows a new
        // query; queriedFlags stays unset in that case, so the same page can be requested again on
        // the next idle scroll.
        fragment.isQuerying = false;
        if(paramList ==null){
            Logger.warn("MidNightChannelsFragmentNew","prevueInfoList is null");
            return;
        }

        if (paramList.size() ==0) {
            Logger.warn("MidNightChannelsFragmentNew","prevueInfoList.size() is 0");
            return;
        }

        if(fragment.loadedPage <fragment.queriedFlags.size()) {
            fragment.queriedFlags.set(fragment.loadedPage, true);
            Logger.debug("MidNightChannelsFragmentNew", "set isQueryedList position : " + fragment.loadedPage + " state is : " + fragment.queriedFlags.get(fragment.loadedPage));
        }
        Logger.debug("MidNightChannelsFragmentNew","tv channel cache prevue size is : "+ paramList.size());

        PrevueInfo prevueInfo;
        // If parsing throws, these keep the previous item's dates, or the current time for the
        // first item, and the duration text is built from them.
        Date begindate=new Date();
        Date enddate=new Date();
        for(int i=0;i<paramList.size();i++){
            prevueInfo=paramList.get(i);
            try {
                begindate = DateParser.parse(prevueInfo.getBeginTime());
                enddate = DateParser.parse(prevueInfo.getEndTime());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Maps the reply's i-th item onto the page: with pageSize 10 and loadedPage 2, item 3
            // goes to channel 23; positions beyond the size of displayChannels are skipped.
            int num=i+fragment.pageSize*fragment.loadedPage;
            Logger.debug("MidNightChannelsFragmentNew","update prevueList position: "+num);
            if(fragment.displayChannels.size()>num) {
                ((Channel) fragment.displayChannels.get(num)).setPrevuename(prevueInfo.getPrevueName());
                ((Channel) fragment.displayChannels.get(num)).setBegintime(prevueInfo.getBeginTime());
                ((Channel) fragment.displayChannels.get(num)).setEndtime(prevueInfo.getEndTime());
                String time = DateFormatUtil.format(begindate, "HH:mm") + " - " + DateFormatUtil.format(enddate, "HH:mm");
                ((Channel) fragment.displayChannels.get(num)).setDuration(time);
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
