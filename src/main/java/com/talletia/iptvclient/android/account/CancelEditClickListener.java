/*
 * Leaves edit mode when clicked: it clears the fragment's editing flag, then calls the fragment's
 * pop method.
 */
package com.talletia.iptvclient.android.account;

import android.view.View;

class CancelEditClickListener
  implements View.OnClickListener
{
  final MyAccountFragment fragment;

  CancelEditClickListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    this.fragment.editing = false;
    this.fragment.pop();
  }
}
