/*
 * Handles the result of adding a channel to favourites. On return code "0" it marks the matching
 * entry in the fragment's child channel list as a favourite and redraws the adapter. Any other
 * code logs the error and shows an alert. The channel given at construction is the one whose code
 * is matched.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;

class TvChannelsFragmentNewClosure10
  implements SDKFavoriteMgr.OnAddFavoriteReturnListener
{
  final TvChannelsFragmentNew fragment;
  final Channel channel;
  
  TvChannelsFragmentNewClosure10(TvChannelsFragmentNew fragment, Channel channel)
  {
    this.fragment = fragment;
    this.channel = channel;
  }
  
  @Override
  public void onAddFavoriteReturn(String returnCode, String errorMsg)
  {
    Logger.debug("TvChannelsFragmentNew", errorMsg);
    if ("0".equals(returnCode))
    {
      // Only the first entry with the same channel code is flagged; malstChildChannel must be
      // non-null on this path, as nothing checks it here.
      int i = 0;
      while (i < this.fragment.malstChildChannel.size())
      {
        Channel childChannel = (Channel)this.fragment.malstChildChannel.get(i);
        if (this.channel.getChannelcode().equals(childChannel.getChannelcode()))
        {
          Logger.debug("TvChannelsFragmentNew", "update channel favorite states");
          childChannel.setIsfavourite("1");
          break;
        }
        i += 1;
      }
      this.fragment.mAdapterTvNew.notifyDataSetChanged();
      return;
    }
    Logger.error("TvChannelsFragmentNew", errorMsg);
    AlertManager.getInstance().show(R.string.add_favourite_msg5);
  }
}
