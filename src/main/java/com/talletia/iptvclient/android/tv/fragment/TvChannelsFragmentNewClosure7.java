/*
 * Loads programme info page by page as the channel list is scrolled. onScroll keeps miIndex at the
 * page reached by the bottom of the visible rows. When scrolling stops, the codes of that page are
 * joined and passed to getPrevueList. This is skipped if mlstIsQueryed marks the page as already
 * queried or a load is in progress.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.widget.AbsListView;

import com.talletia.androidsdk.log.Logger;

class TvChannelsFragmentNewClosure7
  implements AbsListView.OnScrollListener
{
  final TvChannelsFragmentNew fragment;
  
  TvChannelsFragmentNewClosure7(TvChannelsFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    Logger.debug("TvChannelsFragmentNew", "lvewChannels onScrollStateChanged : " + scrollState);
    // 0 is AbsListView.SCROLL_STATE_IDLE, so queries are sent only after the list comes to rest.
    if (scrollState == 0)
    {
      Logger.debug("TvChannelsFragmentNew", "mlstChannelCode.size() is : " + this.fragment.mlstChannelCode.size());
      if ((this.fragment.mlstIsQueryed.size() > this.fragment.miIndex) && (!((Boolean)this.fragment.mlstIsQueryed.get(this.fragment.miIndex)).booleanValue()) && (!this.fragment.mbIsLoading))
      {
        // Collect the channel codes of the current page, stopping at the end of the list on the last page
        String channelCodes;
        // Example with miPageNum 10 and miIndex 1: with 14 codes the last page takes indices 10 to
        // 13, and with 30 codes it takes 10 to 19.
        if ((this.fragment.mlstChannelCode.size() > 0) && (this.fragment.mlstChannelCode.size() <= this.fragment.miIndex * this.fragment.miPageNum + this.fragment.miPageNum))
        {
          int i = this.fragment.miPageNum * this.fragment.miIndex;
          channelCodes = "";
          for (; i < this.fragment.mlstChannelCode.size(); i++) {
            channelCodes = channelCodes + (String)this.fragment.mlstChannelCode.get(i) + ",";
          }
        }
        else
        {
          int i = this.fragment.miPageNum * this.fragment.miIndex;
          channelCodes = "";
          for (; i < this.fragment.miIndex * this.fragment.miPageNum + this.fragment.miPageNum; i++) {
            channelCodes = channelCodes + (String)this.fragment.mlstChannelCode.get(i) + ",";
          }
        }
        // The string stays empty when the page starts at or past the end of the code list.
        if (channelCodes.length() <= 0)
        {
          Logger.error("TvChannelsFragmentNew", "strChannelCodes is empty ");
        }
        else
        {
          // Drops the trailing comma, e.g. "a,b," becomes "a,b".
          String trimmedCodes = channelCodes.substring(0, channelCodes.length() - 1);
          Logger.debug("TvChannelsFragmentNew", "strChannelCodes is : " + trimmedCodes);
          this.fragment.getPrevueList(trimmedCodes);
        }
      }
    }
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Example: firstVisibleItem 8, visibleItemCount 5 and miPageNum 10 give (8 + 5) / 10 = 1, the
    // second page.
    this.fragment.miIndex = (firstVisibleItem + visibleItemCount) / this.fragment.miPageNum;
    Logger.debug("TvChannelsFragmentNew", "lvewChannels onScroll,  firstVisibleItem: " + firstVisibleItem + ", visibleItemCount" + visibleItemCount + ", miIndex" + this.fragment.miIndex);
  }
}
