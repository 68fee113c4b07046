/*
 * Focus listener whose onFocusChange does nothing at all. It only holds the account fragment it
 * was built with.
 */
package com.talletia.iptvclient.android.account;

import android.view.View;

/**
 * 惰性焦点监听器（不做任何处理）
 */
class InertFocusListener
  implements View.OnFocusChangeListener
{
  final MyAccountFragment fragment;

  InertFocusListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
  }
}
