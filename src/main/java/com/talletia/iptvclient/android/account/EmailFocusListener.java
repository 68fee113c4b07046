/*
 * Checks the email field when it gains or loses focus, but only while the fragment is editing. On
 * gaining focus it flags an empty email if one is required. On losing focus with text that differs
 * from the saved email, it starts verification through verifyEmail. The one exception is a
 * required email that was left blank: that case shows a notice and skips verification.
 */
package com.talletia.iptvclient.android.account;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.account.util.UserInputValidator;

class EmailFocusListener
  implements View.OnFocusChangeListener
{
  final MyAccountFragment fragment;

  EmailFocusListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus)
  {
    if (this.fragment.editing)
    {
      if (hasFocus)
      {
        // The text is trimmed, so an entry of only spaces counts as empty.
        String str = this.fragment.emailEdit.getText().toString().trim();
        if (this.fragment.isEmailRequired())
        {
          if (str.equals(""))
          {
            this.fragment.emailStar.setVisibility(View.VISIBLE);
            this.fragment.emailNotice.setVisibility(View.VISIBLE);
            this.fragment.emailNotice.setText("Can not be empty");
          }
        }
        else if ((str == null) || (!UserInputValidator.isValidEmail(str)))
          this.fragment.emailNotice.setVisibility(View.INVISIBLE);
      }
      else if (!TextUtils.equals(this.fragment.userDetail.getEmail(), this.fragment.emailEdit.getText().toString().trim()))
      {
        if (this.fragment.isEmailRequired())
        {
          // A required email cleared to blank only updates the notice text, and verification is
          // not started.
          if ("".equals(this.fragment.emailEdit.getText().toString().trim()))
          {
            this.fragment.emailNotice.setText("Email can not be empty");
            return;
          }
          this.fragment.verifyEmail();
          return;
        }
        // An optional email reaches verifyEmail whenever it differs from the saved value,
        // including when it was cleared to blank.
        this.fragment.verifyEmail();
      }
    }
  }
}
