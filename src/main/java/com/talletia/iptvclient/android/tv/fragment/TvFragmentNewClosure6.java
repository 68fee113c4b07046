/*
 * Pops the fragment when the back control is clicked, leaving all work to the fragment's pop
 * method.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.view.View;

/**
 * 返回点击
 */
class TvFragmentNewClosure6 implements View.OnClickListener {

  final TvFragmentNew fragment;

  TvFragmentNewClosure6(TvFragmentNew fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.pop();
  }
}
