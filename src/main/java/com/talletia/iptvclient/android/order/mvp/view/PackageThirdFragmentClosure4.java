/*
 * Click listener that keeps a fragment reference but has an empty onClick body, so a click
 * triggers no action.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.view.View;

class PackageThirdFragmentClosure4
  implements View.OnClickListener
{
  final PackageThirdFragment fragment;

  PackageThirdFragmentClosure4(PackageThirdFragment paramPackageThirdFragment)
  {
    this.fragment = paramPackageThirdFragment;
  }
  
  @Override
  public void onClick(View v) {}
}
