/*
 * Rebuilds the fragment's channel list from the user's favourites response. Both malstChildChannel
 * and mlstChannelCode are emptied first, or created if null, and each JSON favourite becomes a
 * Channel flagged as a favourite. On success the adapter is redrawn, the per-page query flags are
 * rebuilt through initBooleanList, and programme info is requested for the collected codes before
 * the pull-to-refresh layout is finished. The existing mAdapterTvNew is reused, so it must already
 * be set.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TvChannelsFragmentNewClosure12
  implements SDKFavoriteMgr.OnUserFavoriteListReturnListener
{
  final TvChannelsFragmentNew fragment;
  
  TvChannelsFragmentNewClosure12(TvChannelsFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onUserFavoriteListReturn(String returnCode, String errorMsg, String data)
  {
    try
    {
      Logger.debug("TvChannelsFragmentNew", "returncode is " + returnCode + "   errormsg is " + errorMsg + ",msg is " + data);
      // Clearing before parsing means a failed or non-"0" response leaves the list empty rather
      // than showing the previous tab's channels.
      if (this.fragment.malstChildChannel == null) {
        this.fragment.malstChildChannel = new ArrayList<>();
      } else {
        this.fragment.malstChildChannel.clear();
      }
      if (this.fragment.mlstChannelCode == null) {
        this.fragment.mlstChannelCode = new ArrayList<>();
      } else {
        this.fragment.mlstChannelCode.clear();
      }
      JSONObject response = new JSONObject(data);
      // The code checked is the one inside the JSON body, while the returnCode argument is only
      // logged; a null or malformed data string throws into the catch.
      if ("0".equals(response.optString("returncode")))
      {
        JSONArray favorites = response.getJSONArray("data");
        int i = 0;
        while (i < favorites.length())
        {
          JSONObject favorite = favorites.getJSONObject(i);
          Channel channel = new Channel();
          // Entries without columncode are skipped entirely. An entry with columncode but no
          // contentcode is still shown yet adds no code to mlstChannelCode, so the two lists can
          // differ in length.
          if (favorite.has("columncode"))
          {
            channel.setColumncode(favorite.getString("columncode"));
            if (favorite.has("contentcode"))
            {
              channel.setChannelcode(favorite.getString("contentcode"));
              this.fragment.mlstChannelCode.add(favorite.getString("contentcode"));
            }
            if (favorite.has("tsavailable")) {
              channel.setTsavailable(favorite.getString("tsavailable"));
            }
            if (favorite.has("timeshiftenable")) {
              channel.setTimeshiftenable(favorite.getString("timeshiftenable"));
            }
            if (favorite.has("posterimage")) {
              channel.setPosterimage(favorite.getString("posterimage"));
            }
            if (favorite.has("telecomcode")) {
              channel.setTelecomcode(favorite.getString("telecomcode"));
            }
            if (favorite.has("channelname")) {
              channel.setChannelname(favorite.getString("channelname"));
            }
            if (favorite.has("usermixno")) {
              channel.setUsermixno(favorite.getString("usermixno"));
            }
            if (favorite.has("mixno")) {
              channel.setMixno(favorite.getString("mixno"));
            }
            // Every entry built here comes from the favourites list, so the flag is set to "1"
            // unconditionally.
            channel.setIsfavourite("1");
            this.fragment.malstChildChannel.add(channel);
          }
          i += 1;
        }
        this.fragment.mAdapterTvNew.notifyDataSetChanged();
        this.fragment.initBooleanList();
        this.fragment.getPrevueList(this.fragment.getChannelcodes());
        this.fragment.mRefreshLayout.finishRefresh();
        this.fragment.mRefreshLayout.o();
      }
      else
      {
        this.fragment.mAdapterTvNew.notifyDataSetChanged();
      }
    }
    catch (Exception exception)
    {
      Logger.debug("TvChannelsFragmentNew", "query channel favorite: " + exception.getMessage());
      this.fragment.mAdapterTvNew.notifyDataSetChanged();
    }
  }
}
