/*
 * Asks the fragment to check the username after each change, but only while fragment.editing is
 * true.
 */
package com.talletia.iptvclient.android.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 用户名输入监控
 */
class UsernameTextWatcher
  implements TextWatcher
{
  final MyAccountFragment fragment;

  UsernameTextWatcher(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // The text is trimmed first, so "  bob " is checked as "bob"; changes made while not editing
    // trigger no check.
    if (this.fragment.editing)
      this.fragment.checkUsername(s.toString().trim());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
