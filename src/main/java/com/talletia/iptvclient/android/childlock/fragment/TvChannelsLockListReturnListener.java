/*
 * Turns the server's user lock list into a map from channel code to flag, then refreshes the
 * channel screen. On an outer "0", rsp is parsed. If its own returncode is "0", each "contentcode"
 * entry is stored in StringMapHolder with its "blocktitleenable" flag, a
 * QueryAllChannelListOverEvent is posted and refreshChannelList runs. An inner "70119901" posts a
 * SessionExpiredEvent. An outer "50991021" only refreshes the list.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.common.event.channel.QueryAllChannelListOverEvent;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.cache.StringMapHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class TvChannelsLockListReturnListener implements SDKLockMgr.OnUserLockListReturnListener{
    final TvChannelsLockFragment f;

    TvChannelsLockListReturnListener(TvChannelsLockFragment f) {
        this.f = f;
    }

    @Override
    public void onUserLockMarkListReturn(String returncode, String errmsg,
                                         String rsp) {
        Logger.debug("TvChannelsLockFragment", "getUserLockList returncode is "
                + returncode);
        Logger.debug("TvChannelsLockFragment", "getUserLockList errmsg is " + errmsg);
        if ("0".equals(returncode)) {
            try {
                // A parse error, a missing array or a blocktitleenable array shorter than
                // contentcode throws into the catch. The error is only logged and StringMapHolder
                // keeps its earlier map.
                JSONObject json = new JSONObject(rsp);
                if ("0".equals(json.optString("returncode"))) {
                    HashMap<String, String> mymap = new HashMap<String, String>();
                    JSONArray contentcodes = json.optJSONArray("contentcode");
                    JSONArray blocktitleEnables = json
                            .optJSONArray("blocktitleenable");
                    for (int i = 0; i < contentcodes.length(); i++) {
                        // Example: contentcode ["a","b"] with blocktitleenable [1,0] gives {a=1,
                        // b=0}. Comparing toString lets both a numeric and a string 1 match.
                        if ("1".equals(blocktitleEnables.get(i).toString())) {
                            mymap.put(contentcodes.get(i).toString(), "1");
                        } else {
                            mymap.put(contentcodes.get(i).toString(), "0");
                        }
                    }
                    // The map is stored before the event is posted, so subscribers that react to
                    // the event can read the new map.
                    StringMapHolder.getInstance().setMap(mymap);
                    EventBus.getDefault().post(new QueryAllChannelListOverEvent());
                    f.refreshChannelList();
                } else if("70119901".equals(json
                        .optString("returncode"))){
                    EventBus.getDefault().post(new SessionExpiredEvent());
                }
            } catch (Exception e) {
                Logger.error("TvChannelsLockFragment", e.getMessage());
                e.printStackTrace();
            }
        } else if ("50991021".equals(returncode)) {
            f.refreshChannelList();
        }
    }
}
