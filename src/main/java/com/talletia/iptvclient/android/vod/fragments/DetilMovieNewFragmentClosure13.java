/*
 * Closes the fragment's waiting dialog when the player reports it is about to play; no other work
 * or state.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.player.launcher.WillPlayListener;

class DetilMovieNewFragmentClosure13
  implements WillPlayListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure13(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onWillPlay()
  {
    this.fragment.dismissWaitingDialog();
  }
}
