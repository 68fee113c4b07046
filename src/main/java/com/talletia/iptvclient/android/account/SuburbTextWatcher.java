/*
 * Hides the suburb notice as each change starts; once the text has changed, shows it again only if
 * fragment.isAllowedCharacters rejects the whole new text.
 */
package com.talletia.iptvclient.android.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 区域输入监控：含不允许的字符时显示提示
 */
class SuburbTextWatcher
  implements TextWatcher
{
  final MyAccountFragment fragment;

  SuburbTextWatcher(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    // INVISIBLE rather than GONE keeps the notice's space in the layout, so the form does not
    // shift as it toggles.
    this.fragment.suburbNotice.setVisibility(this.fragment.isAllowedCharacters(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    this.fragment.suburbNotice.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
