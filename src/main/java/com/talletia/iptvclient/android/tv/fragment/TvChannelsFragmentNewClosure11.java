/*
 * Handles the result of removing a channel from favourites, keyed on the channel given at
 * construction. On success it finds the first child channel with the same code and either drops it
 * or clears its flag, then redraws the adapter. Any other code, or a null child list, logs the
 * error and shows the delete-failure alert.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;

class TvChannelsFragmentNewClosure11
  implements SDKFavoriteMgr.OnDelFavoriteReturnListener
{
  final TvChannelsFragmentNew fragment;
  final Channel channel;
  
  TvChannelsFragmentNewClosure11(TvChannelsFragmentNew fragment, Channel channel)
  {
    this.fragment = fragment;
    this.channel = channel;
  }
  
  @Override
  public void onDelFavoriteReturn(String returnCode, String errorMsg)
  {
    Logger.debug("TvChannelsFragmentNew", "returncode is" + returnCode + "  errormsg is " + errorMsg);
    // Both conditions must hold for the update path, so a success code with a null list still
    // falls through to the error alert.
    if (("0".equals(returnCode)) && (this.fragment.malstChildChannel != null))
    {
      int i = 0;
      while (i < this.fragment.malstChildChannel.size())
      {
        Channel childChannel = (Channel)this.fragment.malstChildChannel.get(i);
        if (!this.channel.getChannelcode().equals(childChannel.getChannelcode()))
        {
          i += 1;
          continue;
        }
        // On the favourites tab the channel leaves the list, elsewhere only its flag changes
        if (this.fragment.miCurrentPosition == this.fragment.miFavritePosition) {
          this.fragment.malstChildChannel.remove(childChannel);
        } else {
          childChannel.setIsfavourite("0");
        }
        // Leaving the loop right after a removal stops the index loop from going on over a list it
        // has just changed.
        break;
      }
      this.fragment.mAdapterTvNew.notifyDataSetChanged();
      return;
    }
    Logger.error("TvChannelsFragmentNew", errorMsg);
    AlertManager.getInstance().show(R.string.del_favourite_msg);
  }
}
