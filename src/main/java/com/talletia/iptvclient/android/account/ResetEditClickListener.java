/*
 * Cancels an edit in place: it leaves edit mode, hides the cancel and confirm buttons, disables
 * all seven fields and refills them from the saved userDetail. Finally it clears the newEmailOk
 * and newPhoneOk flags.
 */
package com.talletia.iptvclient.android.account;

import android.view.View;

class ResetEditClickListener
  implements View.OnClickListener
{
  final MyAccountFragment fragment;

  ResetEditClickListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    // Clearing editing first means that, when the phone text is restored below, UserEditWatcher
    // skips checkMobile. Its beforeTextChanged still hides phoneNotice and sets phoneValid.
    this.fragment.editing = false;
    this.fragment.cancelButton.setVisibility(View.INVISIBLE);
    this.fragment.confirmButton.setVisibility(View.INVISIBLE);
    this.fragment.usernameEdit.setEnabled(false);
    this.fragment.nameEdit.setEnabled(false);
    this.fragment.surnameEdit.setEnabled(false);
    this.fragment.phoneEdit.setEnabled(false);
    this.fragment.emailEdit.setEnabled(false);
    this.fragment.addressEdit.setEnabled(false);
    this.fragment.suburbEdit.setEnabled(false);
    // Each field gets back the value from userDetail, so any unsaved typing is discarded.
    this.fragment.usernameEdit.setText(this.fragment.userDetail.getUsername());
    this.fragment.nameEdit.setText(this.fragment.userDetail.getName());
    this.fragment.surnameEdit.setText(this.fragment.userDetail.getSurname());
    this.fragment.addressEdit.setText(this.fragment.userDetail.getAddress());
    this.fragment.suburbEdit.setText(this.fragment.userDetail.getSuburb());
    this.fragment.emailEdit.setText(this.fragment.userDetail.getEmail());
    this.fragment.phoneEdit.setText(this.fragment.userDetail.getMobileno());
    this.fragment.newEmailOk = false;
    this.fragment.newPhoneOk = false;
  }
}
