/*
 * Focus listener for the account fragment. Its onFocusChange does nothing, and it only keeps a
 * reference to the fragment.
 */
package com.talletia.iptvclient.android.account;

import android.view.View;

/**
 * 空闲焦点监听器（什么都不做）
 */
class IdleFocusListener
  implements View.OnFocusChangeListener
{
  final MyAccountFragment fragment;

  IdleFocusListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
  }
}
