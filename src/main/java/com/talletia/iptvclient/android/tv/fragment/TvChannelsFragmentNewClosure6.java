/*
 * Reacts to a tap on a column tab by sending an analytics event and then choosing whether to load
 * the favourites or a column's channels. The favourites tab needs a logged-in user. Without one,
 * the strip is put back on the earlier tab and AlertDialogHelper shows its dialog.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollview.NormalHorizontalScrollView;

class TvChannelsFragmentNewClosure6
  implements NormalHorizontalScrollView.OnItemClickListener
{
  final TvChannelsFragmentNew fragment;
  
  TvChannelsFragmentNewClosure6(TvChannelsFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClickListener(int position)
  {
    if (this.fragment.mTracker != null) {
      // The category ends with the whole name list as text, e.g. "...GENERS.[News, Sports]", not
      // the tapped tab's name.
      this.fragment.mTracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.SPORTS.GENERS." + String.valueOf(this.fragment.mlstColumnName)).setAction("onclick").setLabel("").build());
    }
    if (this.fragment.logger != null) {
      this.fragment.logger.logEvent("Getblack_SportsGenres_Click");
    }
    Logger.debug("TvChannelsFragmentNew", "position is " + position);
    // Tapping the current tab reloads nothing; it only reverts to miLastPosition when it is the
    // favourites tab and no user is logged in.
    if (this.fragment.miCurrentPosition == position)
    {
      if ((position == this.fragment.miFavritePosition) && (!this.fragment.mPreference.isLoggedIn()))
      {
        this.fragment.mScrollviewColumnNav.selectItem(this.fragment.miLastPosition, null);
        AlertDialogHelper.show(this.fragment.mActivity);
      }
    }
    else if (position == this.fragment.miFavritePosition)
    {
      if (!this.fragment.mPreference.isLoggedIn())
      {
        this.fragment.mScrollviewColumnNav.selectItem(this.fragment.miCurrentPosition, null);
        AlertDialogHelper.show(this.fragment.mActivity);
      }
      else
      {
        // miCurrentPosition is updated before the query, so later callbacks such as the
        // favourite-removal handler see the new tab.
        this.fragment.miCurrentPosition = position;
        this.fragment.sdkQueryChannelFavorite();
      }
    }
    else
    {
      this.fragment.miCurrentPosition = position;
      this.fragment.sdkQuerylChannelist((String)this.fragment.mlstColumnCode.get(this.fragment.miCurrentPosition));
    }
  }
}
