/*
 * Focus listener whose onFocusChange does nothing. It only keeps a reference to the account
 * fragment.
 */
package com.talletia.iptvclient.android.account;

import android.view.View;

/**
 * 焦点监听器（焦点变化时不做任何处理）
 */
class UnusedFocusListener
  implements View.OnFocusChangeListener
{
  final MyAccountFragment fragment;

  UnusedFocusListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
  }
}
