/*
 * After each edit, checks the surname text with the fragment's isAllowedCharacters. If the text is
 * rejected, it shows surnameNotice with the surname hint string and clears a validity flag;
 * otherwise it sets that flag and hides the notice.
 */
package com.talletia.iptvclient.android.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.iptvclient.android.cellc.R;

class SurnameTextWatcher
  implements TextWatcher
{
  final MyAccountFragment fragment;

  SurnameTextWatcher(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    if (!this.fragment.isAllowedCharacters(editable.toString()))
    {
      this.fragment.addressValid = false;
      this.fragment.surnameNotice.setVisibility(View.VISIBLE);
      this.fragment.surnameNotice.setText(this.fragment.getResources().getString(
        R.string.my_account_surname_empty_hint));
      return;
    }
    this.fragment.addressValid = true;
    // 4 is View.INVISIBLE, which hides the notice but keeps its layout space.
    this.fragment.surnameNotice.setVisibility(4);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    // The notice is hidden before every change, so afterTextChanged alone decides whether it
    // reappears for the new text.
    this.fragment.surnameNotice.setVisibility(4);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
