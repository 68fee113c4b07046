/*
 * Makes the cursor view visible after the channel layout finishes its first layout pass. The
 * listener then removes itself, so later passes leave the cursor alone.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 光标处理
 */
class TvFragmentNewClosure5 implements ViewTreeObserver.OnGlobalLayoutListener {

  final TvFragmentNew fragment;

  TvFragmentNewClosure5(TvFragmentNew fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    fragment.mrlayoutTvChannels.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    fragment.mivewCursor.setVisibility(View.VISIBLE);
  }
}
