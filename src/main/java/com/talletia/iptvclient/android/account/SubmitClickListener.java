/*
 * On click, sends the edited profile through the fragment's submitUpdate, and ignores clicks that
 * isDoubleClick reports as repeats.
 */
package com.talletia.iptvclient.android.account;

import android.view.View;

/**
 * 提交点击监听器
 */
class SubmitClickListener
  implements View.OnClickListener
{
  final MyAccountFragment fragment;

  SubmitClickListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    if (!this.fragment.isDoubleClick())
      this.fragment.submitUpdate();
  }
}
