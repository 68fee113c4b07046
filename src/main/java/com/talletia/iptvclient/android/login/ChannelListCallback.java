/*
 * Turns the SDK's channel-list reply into Channel objects, stores them in the shared ChannelCache,
 * then posts a QueryAllChannelListOverEvent on the EventBus. Each channel also gets a display
 * duration built from its begin and end times. A non-"0" result code only logs the message. Any
 * exception during parsing is caught and logged at debug level, and in that case neither the cache
 * nor the event is touched.
 */
package com.talletia.iptvclient.android.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talletia.androidsdk.util.date.DateFormatUtil;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.data.ChannelCache;
import com.talletia.iptvclient.android.common.event.channel.QueryAllChannelListOverEvent;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class ChannelListCallback implements SDKChannelMgr.OnChannelListReturnListener {
    ChannelListCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onChannelListReturn(String resultCode, String arg1, String returnData) {
        Logger.debug("LoginNewImp", "query request channel:  onDataReturn,s2= " + returnData);
        try {
            // "0".equals is null-tolerant, so a null result code is treated as a failure and only
            // arg1 is logged.
            if (!"0".equals(resultCode)) {
                Logger.error("LoginNewImp", arg1);
            } else {
                ArrayList<Channel> channelList = new ArrayList<Channel>();
                Gson gson = new Gson();
                JSONObject jsonObject = new JSONObject(returnData);
                // If the reply has no "data" array, getJSONArray throws, and the catch below
                // swallows it before the cache is written.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                Channel channel = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    String data = jsonArray.getString(i);
                    channel = gson.fromJson(data, Channel.class);

                    // A duration is built when at least one time is present. For example, times
                    // parsing to 20:00 and 21:30 give "20:00 - 21:30".
                    if (!TextUtils.isEmpty(channel.getBegintime())
                            || !TextUtils.isEmpty(channel.getEndtime())) {
                        Date begTime = DateParser.parseDate(channel
                                .getBegintime());
                        Date endTime = DateParser.parseDate(channel
                                .getEndtime());
                        channel.setDuration(DateFormatUtil.format(begTime, "HH:mm")
                                + " - "
                                + DateFormatUtil.format(endTime, "HH:mm"));
                    } else {
                        // When both times are empty, the duration is set to the empty string
                        // instead of being left unset.
                        channel.setDuration("");
                    }

                    channelList.add(channel);
                }

                // The cache is written only after every element has parsed, so one bad element
                // skips both this step and the event.
                ChannelCache.getInstance().setChannels(channelList);

                // The event is posted after the cache is set, so subscribers that read
                // ChannelCache see the new list.
                EventBus.getDefault().post(new QueryAllChannelListOverEvent());
            }

        } catch (Exception e) {
            Logger.debug("LoginNewImp", "sdkQueryRequestChannel:" + e.getMessage());
        }
    }

    final LoginManager loginManager;
}
