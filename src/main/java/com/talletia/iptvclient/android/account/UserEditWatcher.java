/*
 * Watches the phone field. Before each change it hides phoneNotice and marks phoneValid true;
 * after the change it passes the new text to checkMobile, but only while the fragment is editing.
 */
package com.talletia.iptvclient.android.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 用户编辑监控器（手机号输入）
 */
class UserEditWatcher
  implements TextWatcher
{
  final MyAccountFragment fragment;

  UserEditWatcher(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    if (this.fragment.editing)
      this.fragment.checkMobile(s.toString());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    this.fragment.phoneNotice.setVisibility(View.INVISIBLE);
    // Outside edit mode, checkMobile is not called, so after any change this watcher leaves the
    // flag true.
    this.fragment.phoneValid = true;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
