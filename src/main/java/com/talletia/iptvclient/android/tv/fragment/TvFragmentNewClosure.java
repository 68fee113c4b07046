/*
 * Records the play area's width and height after layout has run, keeping them on the fragment as
 * the default player size.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.view.ViewTreeObserver;

import com.talletia.androidsdk.log.Logger;

/**
 * 获取播放窗口全屏高
 */
class TvFragmentNewClosure implements ViewTreeObserver.OnGlobalLayoutListener {

  final TvFragmentNew fragment;

  TvFragmentNewClosure(TvFragmentNew fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    // The listener removes itself first, so the sizes are captured only once, after the view has
    // real dimensions instead of zero.
    fragment.mllayoutPlayDetil.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    fragment.miPlayerDefaultHeight = fragment.mllayoutPlayDetil.getHeight();
    fragment.miPlayerDefaultWidth = fragment.mllayoutPlayDetil.getWidth();
    Logger.debug(fragment.STR_TAG,
        "width is " + fragment.miPlayerDefaultWidth + "   height is " + fragment.miPlayerDefaultHeight);
  }
}
