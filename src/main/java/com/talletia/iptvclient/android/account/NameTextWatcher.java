/*
 * After each edit, checks the name text with the fragment's isAllowedCharacters. If the text is
 * rejected, it shows nameNotice with the name hint string and clears a validity flag; otherwise it
 * sets that flag and hides the notice.
 */
package com.talletia.iptvclient.android.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.iptvclient.android.cellc.R;

class NameTextWatcher
  implements TextWatcher
{
  final MyAccountFragment fragment;

  NameTextWatcher(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
    if (!this.fragment.isAllowedCharacters(editable.toString()))
    {
      this.fragment.surnameValid = false;
      this.fragment.nameNotice.setVisibility(View.VISIBLE);
      this.fragment.nameNotice.setText(this.fragment.getResources().getString(
        R.string.my_account_name_empty_hint));
      return;
    }
    this.fragment.surnameValid = true;
    // 4 is View.INVISIBLE, which hides the notice but keeps its layout space.
    this.fragment.nameNotice.setVisibility(4);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    // Hiding the notice before every change means an old message never outlives the edit;
    // afterTextChanged shows it again if the new text is still rejected.
    this.fragment.nameNotice.setVisibility(4);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
