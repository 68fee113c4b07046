/*
 * Applies the program-guide reply for one page of child channels, copying each entry's name, begin
 * and end strings and an "HH:mm - HH:mm" range onto the channel at the matching list position,
 * then refreshing the adapter once. The page index is read from the fragment when the listener is
 * built, so the reply writes to the page that was requested even if miIndex changes meanwhile.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.text.TextUtils;

import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueBatchQuery;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.PrevueInfo;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.util.Date;
import java.util.List;

/**
 * 获取到预告单回调
 */
class TvChannelsFragmentNewClosure8 implements PrevueBatchQuery.PrevueInfoListener {

  final TvChannelsFragmentNew fragment;
  final int index;

  TvChannelsFragmentNewClosure8(TvChannelsFragmentNew fragment) {
    this.fragment = fragment;
    this.index = fragment.miIndex;
  }

  @Override
  public void onPrevueInfoReturn(int resultCode, String resultInfo,
      List<PrevueInfo> prevueInfoList) {
    // These flags are reset before any checks, so even a null or empty reply ends the loading
    // state.
    fragment.mbIsRefresh = true;
    fragment.mbIsContentReturn = true;
    fragment.mbIsLoading = false;
    if (prevueInfoList != null) {
      if (prevueInfoList.size() == 0) {
        Logger.info("TvChannelsFragmentNew", "prevueInfoList.size() is 0");
        return;
      }
      // The page is marked as queried only when a non-empty list arrives and the index fits the
      // list.
      if (index < fragment.mlstIsQueryed.size()) {
        fragment.mlstIsQueryed.set(index, true);
        Logger.debug("TvChannelsFragmentNew",
            "set mlstIsQueryed position : " + index + " state is : " + fragment.mlstIsQueryed.get(index));
      }
      Logger.debug("TvChannelsFragmentNew",
          "tv channel cache prevue size is : " + prevueInfoList.size());
      // Created outside the loop, so an entry with a missing or unparsable time reuses the
      // previous entry's time, or the current time for the first entry.
      Date beginTime = new Date();
      Date endTime = new Date();
      for (int i = 0; i < prevueInfoList.size(); i++) {
        PrevueInfo prevueInfo = prevueInfoList.get(i);
        try {
          // The literal string "null" counts as a missing time.
          if (!TextUtils.isEmpty(prevueInfo.getBeginTime()) && !"null".equals(prevueInfo.getBeginTime())) {
            beginTime = DateParser.parseDate(prevueInfo.getBeginTime());
          }
          if (!TextUtils.isEmpty(prevueInfo.getEndTime()) && !"null".equals(prevueInfo.getEndTime())) {
            endTime = DateParser.parseDate(prevueInfo.getEndTime());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Example: with miPageNum 10 and index 2, entry 3 maps to channel 23; entries past the
        // channel list are skipped.
        int position = i + fragment.miPageNum * index;
        Logger.debug("TvChannelsFragmentNew", "update prevueList position: " + position);
        if (fragment.malstChildChannel.size() > position) {
          fragment.malstChildChannel.get(position).setPrevuename(prevueInfo.getPrevueName());
          fragment.malstChildChannel.get(position).setBegintime(prevueInfo.getBeginTime());
          fragment.malstChildChannel.get(position).setEndtime(prevueInfo.getEndTime());
          String duration =
              DateFormatUtil.format(beginTime, "HH:mm") + " - " + DateFormatUtil
                  .format(endTime, "HH:mm");
          fragment.malstChildChannel.get(position).setDuration(duration);
        }
      }
      fragment.mAdapterTvNew.notifyDataSetChanged();
    } else {
      Logger.info("TvChannelsFragmentNew", "prevueInfoList is null");
    }
  }
}
