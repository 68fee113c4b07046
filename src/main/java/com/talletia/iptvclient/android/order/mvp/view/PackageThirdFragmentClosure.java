/*
 * Click listener tied to one PackageThirdFragment; every click on the attached view calls the
 * fragment's pop, whichever view fired it.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.view.View;

// 回退
class PackageThirdFragmentClosure
  implements View.OnClickListener
{
  final PackageThirdFragment fragment;

  PackageThirdFragmentClosure(PackageThirdFragment paramPackageThirdFragment)
  {
    this.fragment = paramPackageThirdFragment;
  }
  
  @Override
  public void onClick(View v)
  {
    this.fragment.pop();
  }
}
