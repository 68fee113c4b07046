/*
 * Click handler that opens the remote-control screen through skiptoRemoteControlFragment, passing
 * false.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

class SeriesFragmentClosure6
  implements View.OnClickListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure6(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    fragment.skiptoRemoteControlFragment(false);
  }
}
