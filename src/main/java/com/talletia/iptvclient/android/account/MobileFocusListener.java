/*
 * Checks the phone field on focus changes. Unlike EmailFocusListener, it runs whether or not the
 * fragment is editing. On gaining focus, a value that fails isValidMobile shows mobileEmptyHint
 * and clears phoneValid, unless isEmailRequired returns true. On losing focus, a number that
 * differs from the saved one starts verifyPhone.
 */
package com.talletia.iptvclient.android.account;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.account.util.UserInputValidator;

class MobileFocusListener
  implements View.OnFocusChangeListener
{
  final MyAccountFragment fragment;

  MobileFocusListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      // The text is trimmed first, so an entry of only spaces counts as blank.
      String str = this.fragment.phoneEdit.getText().toString().trim();
      if (((str != null) && (UserInputValidator.isValidMobile(str))) || (this.fragment.isEmailRequired()))
        return;
      this.fragment.phoneNotice.setVisibility(View.VISIBLE);
      this.fragment.phoneNotice.setText(this.fragment.mobileEmptyHint);
      this.fragment.phoneValid = false;
      return;
    }
    if (!TextUtils.equals(this.fragment.userDetail.getMobileno(), this.fragment.phoneEdit.getText().toString().trim()))
      this.fragment.verifyPhone();
  }
}
