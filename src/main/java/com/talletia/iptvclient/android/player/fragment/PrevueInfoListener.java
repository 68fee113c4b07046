/*
 * Fills the program-guide name and start time of the current page of the fragment's channel list
 * from a batch of prevue entries, then marks the page as loaded and refreshes the list. Entry i of
 * the reply is written to channel currentPage*20+i, so the reply is taken to be in the same order
 * as the page's channels.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueBatchQuery;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueInfo;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * OnPrevueInfoReturnListener
 * onPrevueInfoReturn
 */
class PrevueInfoListener implements PrevueBatchQuery.PrevueInfoListener {
    final VOPlayControlFragment fragment;

    PrevueInfoListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevueInfoReturn(int resultCode, String message, List<PrevueInfo> prevueInfoList) {
        // A null or empty reply leaves the page unflagged and the list unrefreshed, so only a
        // non-empty reply marks the page as loaded.
        if (prevueInfoList == null) {
            Logger.warn("VOPlayControlFragment", "prevueInfoList is null");
        } else if (prevueInfoList.size() == 0) {
            Logger.warn("VOPlayControlFragment", "prevueInfoList.size() is 0");
        } else {
            for (int i = 0; i < prevueInfoList.size(); i++) {
                Date date = new Date();
                try {
                    // If the begin time fails to parse, the stack trace is printed and the current
                    // time set just above is kept, so the row shows the present HH:mm.
                    date = DateParser.parse(prevueInfoList.get(i).getBeginTime(), "yyyy.MM.dd HH:mm:ss");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 20 entries per page
                int k = this.fragment.currentPage * 20;
                // Example: on page 2, entry 3 writes channel 43; entries whose index falls past
                // the end of channelList are skipped without notice.
                if (this.fragment.channelList.size() > (k + i)) {
                    // Both a null name and the literal text "null" become an empty string.
                    if (prevueInfoList.get(i).getPrevueName() == null) {
                        this.fragment.channelList.get(k + i).setPrevuename("");
                    } else if ("null".equals(prevueInfoList.get(i).getPrevueName())) {
                        this.fragment.channelList.get(k + i).setPrevuename("");
                    } else {
                        this.fragment.channelList.get(k + i).setPrevuename(prevueInfoList.get(i).getPrevueName());
                    }
                    this.fragment.channelList.get(k + i).setBegintime(DateFormatUtil.format(date, "HH:mm"));
                }
            }
            this.fragment.pageLoadFlags[this.fragment.currentPage] = 1;
            this.fragment.refreshChannelList();
        }
    }
}
