/*
 * Item click handler for one recommendation row, where listData holds that row's contents and
 * position is the row's index in mListsRecommandVideos.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

class SeriesFragmentClosure12
  implements AdapterView.OnItemClickListener
{
  final SeriesFragment fragment;
  final ArrayList listData;
  final int position;

  SeriesFragmentClosure12(SeriesFragment fragment, ArrayList listData, int position)
  {
    this.fragment = fragment;
    this.listData = listData;
    this.position = position;
  }
  
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
  {
    // index picks the content and position picks the column, and neither is range-checked, so both
    // lists must still match what the row was built from.
    fragment.skiptoSeriesDetilFragment(((VodContent)listData.get(index)).getProgramCode(), "", ((RecommendColumn)fragment.mListsRecommandVideos.get(position)).columnCode);
  }
}
