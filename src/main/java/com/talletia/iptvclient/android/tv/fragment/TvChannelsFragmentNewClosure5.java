/*
 * Loads the channels of one column into the fragment. It resets malstChildChannel and
 * mlstChannelCode, parses each JSON channel with Gson and formats its time range. It then installs
 * a fresh AdapterTvNew on the list and requests programme info for the codes. Last, it tells the
 * parent TvFragmentNew whether the pager may show. mlstChannelCode must already exist, and the
 * parent fragment must be a TvFragmentNew.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.tv.adapter.AdapterTvNew;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

class TvChannelsFragmentNewClosure5
  implements SDKChannelMgr.OnChannelListReturnListener
{
  final TvChannelsFragmentNew fragment;
  
  TvChannelsFragmentNewClosure5(TvChannelsFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onChannelListReturn(String returnCode, String errorMsg, String data)
  {
    Logger.debug("TvChannelsFragmentNew", "query request channel:  onDataReturn,s2= " + data);
    if (this.fragment.malstChildChannel == null) {
      this.fragment.malstChildChannel = new ArrayList<>();
    } else {
      this.fragment.malstChildChannel.clear();
    }
    this.fragment.mlstChannelCode.clear();
    // A failed call leaves both lists empty and only redraws the old adapter, if there is one.
    if (!"0".equals(returnCode))
    {
      Logger.warn("TvChannelsFragmentNew", "get channel list failed");
      if (this.fragment.mAdapterTvNew != null) {
        this.fragment.mAdapterTvNew.notifyDataSetChanged();
      }
      return;
    }
    try
    {
      JSONObject response = new JSONObject(data);
      // A non-"0" body code is only logged; parsing still goes on, and throws into the catch if
      // data is missing.
      if (!"0".equals(response.getString("returncode"))) {
        Logger.warn("TvChannelsFragmentNew", response.getString("errormsg"));
      }
      JSONArray channels = response.getJSONArray("data");
      int i = 0;
      while (i < channels.length())
      {
        Channel channel = (Channel)new Gson().fromJson(channels.getString(i), Channel.class);
        this.fragment.mlstChannelCode.add(channel.getChannelcode());
        Date beginDate = new Date();
        Date endDate = new Date();
        // An empty begin or end time falls back to the moment of parsing; real times of 20:00 and
        // 21:30 yield "20:00 - 21:30".
        if (!TextUtils.isEmpty(channel.getBegintime())) {
          beginDate = DateParser.parse(channel.getBegintime());
        }
        if (!TextUtils.isEmpty(channel.getEndtime())) {
          endDate = DateParser.parse(channel.getEndtime());
        }
        channel.setDuration(DateFormatUtil.format(beginDate, "HH:mm") + " - " + DateFormatUtil.format(endDate, "HH:mm"));
        this.fragment.malstChildChannel.add(channel);
        i += 1;
      }
      // The first channel is reported as the selection, with false as the second argument, only
      // when the list is non-empty.
      if (this.fragment.mListener != null && !this.fragment.malstChildChannel.isEmpty()) {
        this.fragment.mListener.channelSelectCallback(((Channel)this.fragment.malstChildChannel.get(0)).getChannelcode(), false);
      }
      this.fragment.mAdapterTvNew = new AdapterTvNew(this.fragment.mActivity, this.fragment.malstChildChannel, this.fragment);
      this.fragment.lvewChannels.setAdapter(this.fragment.mAdapterTvNew);
      this.fragment.initBooleanList();
      this.fragment.getPrevueList(this.fragment.getChannelcodes());
      ((TvFragmentNew)this.fragment.getParentFragment()).setPagerViews(true);
      this.fragment.mRefreshLayout.finishRefresh();
      this.fragment.mRefreshLayout.o();
    }
    catch (Exception exception)
    {
      Logger.debug("TvChannelsFragmentNew", "query request channel:" + exception.getMessage());
      // On any parse failure mbIsRefresh is set and the pager is told not to show, though entries
      // parsed before the error stay in the list.
      this.fragment.mbIsRefresh = true;
      ((TvFragmentNew)this.fragment.getParentFragment()).setPagerViews(false);
      this.fragment.mRefreshLayout.finishRefresh();
      this.fragment.mRefreshLayout.o();
    }
  }
}
