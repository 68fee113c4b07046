/*
 * One-shot layout listener that records the play-detail layout's measured height and width as the
 * player's default size.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.ViewTreeObserver;

class DetilMovieNewFragmentClosure19
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure19(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onGlobalLayout()
  {
    // Unregistered first so that later layout passes do not overwrite the saved size.
    this.fragment.mllayoutPlayDetil.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    this.fragment.miPlayerDefaultHeight = this.fragment.mllayoutPlayDetil.getHeight();
    this.fragment.miPlayerDefaultWidth = this.fragment.mllayoutPlayDetil.getWidth();
  }
}
