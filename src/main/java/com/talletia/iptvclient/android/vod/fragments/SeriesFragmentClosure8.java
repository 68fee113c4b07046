/*
 * Click handler that opens the sorted 'more' list titled 'ALL' for the column code stored in
 * AppConfig under Series_Column.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.common.config.AppConfig;

class SeriesFragmentClosure8
  implements View.OnClickListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure8(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    fragment.skiptoVideoMoreFragment(SeriesFragment.STR_FROM, SeriesFragment.STR_SORT, AppConfig.getValue("Series_Column"), "ALL", "");
  }
}
