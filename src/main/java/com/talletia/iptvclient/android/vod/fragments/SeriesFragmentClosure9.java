/*
 * Click handler for one recommendation row's 'view all' control. It opens the dynamic 'more' list
 * the same way as the plain row click handler, then reports the click to Google Analytics and to
 * the event logger when each is set.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;

class SeriesFragmentClosure9
  implements View.OnClickListener
{
  final SeriesFragment fragment;
  final int position;

  SeriesFragmentClosure9(SeriesFragment fragment, int position)
  {
    this.fragment = fragment;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    String columnCode = "";
    String columnName = "";
    // An out-of-range position falls back to an empty code and name, and the analytics category
    // then has an empty name part.
    if ((fragment.mListsRecommandVideos != null) && (fragment.mListsRecommandVideos.size() > position) && (fragment.listSecondColumnName != null) && (fragment.listSecondColumnName.size() > position))
    {
      columnCode = ((RecommendColumn)fragment.mListsRecommandVideos.get(position)).columnCode;
      columnName = (String)fragment.listSecondColumnName.get(position);
    }
    fragment.skiptoVideoMoreFragment(SeriesFragment.STR_FROM, SeriesFragment.STR_DYNAMIC, columnCode, columnName, "");
    if (fragment.mTracker != null) {
      // For example, column name 'Drama' gives the category 'GETBlack.SERIES.GENERS.Drama.VIEW
      // ALL'.
      fragment.mTracker.send(new HitBuilders.EventBuilder().setCategory("GETBlack.SERIES.GENERS." + columnName + ".VIEW ALL").setAction("onclick").setLabel("").build());
    }
    if (fragment.logger != null) {
      fragment.logger.logEvent("Getblack_SeriesGenres_Viewall_Click");
    }
  }
}
