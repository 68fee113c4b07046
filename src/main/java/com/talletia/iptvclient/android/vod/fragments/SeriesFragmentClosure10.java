/*
 * Click handler for the bookmark strip that opens the series detail screen for the tapped
 * bookmark, passing its program code, an empty string and its column code.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.vod.VoD;

import it.sephiroth.android.library.widget.AdapterView;

class SeriesFragmentClosure10
  implements AdapterView.OnItemClickListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure10(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    // Taps at or beyond the list's current size are ignored.
    if ((fragment.mListBookMarkVideo != null) && (fragment.mListBookMarkVideo.size() > position)) {
      fragment.skiptoSeriesDetilFragment(((VoD)fragment.mListBookMarkVideo.get(position)).getProgramCode(), "", ((VoD)fragment.mListBookMarkVideo.get(position)).getColumnCode());
    }
  }
}
