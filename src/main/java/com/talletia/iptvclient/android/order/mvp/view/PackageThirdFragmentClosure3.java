/*
 * Pull-to-refresh listener for a SmartRefresh layout: each refresh gesture calls the owning
 * fragment's refreshPage, and the RefreshLayout passed in is not used here.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class PackageThirdFragmentClosure3
  implements OnRefreshListener
{
  final PackageThirdFragment fragment;

  PackageThirdFragmentClosure3(PackageThirdFragment paramPackageThirdFragment)
  {
    this.fragment = paramPackageThirdFragment;
  }
  
  @Override
  public void onRefresh(RefreshLayout arg0)
  {
    this.fragment.refreshPage();
  }
}
