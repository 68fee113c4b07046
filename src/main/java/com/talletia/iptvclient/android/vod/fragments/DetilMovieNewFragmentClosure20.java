/*
 * Click listener bound to one bottom bar entry. A tap forwards the stored BottomItem to the
 * fragment's onBottomItemClick, so each item needs its own listener instance.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

class DetilMovieNewFragmentClosure20
  implements View.OnClickListener
{
  final DetilMovieNewFragment fragment;
  final DetilMovieNewFragment.BottomItem bottomItem;
  
  DetilMovieNewFragmentClosure20(DetilMovieNewFragment fragment, DetilMovieNewFragment.BottomItem bottomItem)
  {
    this.fragment = fragment;
    this.bottomItem = bottomItem;
  }
  
  @Override
  public void onClick(View view)
  {
    this.fragment.onBottomItemClick(this.bottomItem);
  }
}
