/*
 * Click handler that opens the bookmark 'more' list, passing an empty column code and the
 * localized bookmark column title.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.iptvclient.android.cellc.R;

class SeriesFragmentClosure3
  implements View.OnClickListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure3(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    fragment.skiptoVideoMoreFragment(SeriesFragment.STR_FROM, SeriesFragment.STR_BOOKMARK, "", fragment.getString(R.string.bookmark_column_title), "");
  }
}
