/*
 * Puts the account fragment into edit mode: it shows the cancel and confirm buttons and enables
 * all seven profile fields.
 */
package com.talletia.iptvclient.android.account;

import android.view.View;

/**
 * 编辑点击监听器（按动编辑按钮后的处理逻辑）
 */
class EditToggleClickListener
  implements View.OnClickListener
{
  final MyAccountFragment fragment;

  EditToggleClickListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    // Clicks made while already editing are ignored, so entering edit mode happens only once until
    // editing is cleared.
    if (this.fragment.editing)
      return;
    this.fragment.editing = true;
    // 0 is View.VISIBLE; ResetEditClickListener hides both buttons again.
    this.fragment.cancelButton.setVisibility(0);
    this.fragment.confirmButton.setVisibility(0);
    this.fragment.usernameEdit.setEnabled(true);
    this.fragment.nameEdit.setEnabled(true);
    this.fragment.surnameEdit.setEnabled(true);
    this.fragment.phoneEdit.setEnabled(true);
    this.fragment.emailEdit.setEnabled(true);
    this.fragment.addressEdit.setEnabled(true);
    this.fragment.suburbEdit.setEnabled(true);
  }
}
