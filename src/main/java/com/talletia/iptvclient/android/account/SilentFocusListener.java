/*
 * Focus listener for the account fragment. Its onFocusChange is empty, so focus changes have no
 * effect.
 */
package com.talletia.iptvclient.android.account;

import android.view.View;

/**
 * 寂静焦点监听器（占位，不做任何处理）
 */
class SilentFocusListener
  implements View.OnFocusChangeListener
{
  final MyAccountFragment fragment;

  SilentFocusListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
  }
}
