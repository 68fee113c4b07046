/*
 * Callback run once column info is sorted: it makes the top scroll view visible and builds the tab
 * views.
 */
package com.talletia.iptvclient.android.vod.fragments;

class SeriesFragmentClosure implements SeriesFragment.OnFirstColumnListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void firstColumnReturn()
  {
    fragment.mTopscroll.setVisibility(0);
    fragment.initTabViews();
  }
}
