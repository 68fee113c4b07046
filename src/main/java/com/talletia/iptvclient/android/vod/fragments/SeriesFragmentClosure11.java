/*
 * Click handler bound to one recommendation row's index that opens the dynamic 'more' list for
 * that row's column.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;

class SeriesFragmentClosure11
  implements View.OnClickListener
{
  final SeriesFragment fragment;
  final int position;

  SeriesFragmentClosure11(SeriesFragment fragment, int position)
  {
    this.fragment = fragment;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    String columnCode = "";
    String columnName = "";
    // The column code and name are read at the same index from two lists, so both lists must reach
    // position; if either is shorter, empty strings are passed instead.
    if ((fragment.mListsRecommandVideos != null) && (fragment.mListsRecommandVideos.size() > position) && (fragment.listSecondColumnName != null) && (fragment.listSecondColumnName.size() > position))
    {
      columnCode = ((RecommendColumn)fragment.mListsRecommandVideos.get(position)).columnCode;
      columnName = (String)fragment.listSecondColumnName.get(position);
    }
    fragment.skiptoVideoMoreFragment(SeriesFragment.STR_FROM, SeriesFragment.STR_DYNAMIC, columnCode, columnName, "");
  }
}
