/*
 * Click listener that opens the fragment's video-more screen in bookmark mode, passing FROM,
 * BOOKMARK, empty code fields and the bookmark column title taken from string resources.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.view.View;

import com.iptvclient.android.cellc.R;

// 跳转到收藏列表
class PackageThirdFragmentClosure2
  implements View.OnClickListener
{
  final PackageThirdFragment fragment;

  PackageThirdFragmentClosure2(PackageThirdFragment paramPackageThirdFragment)
  {
    this.fragment = paramPackageThirdFragment;
  }
  
  @Override
  public void onClick(View v)
  {
    this.fragment.skiptoVideoMoreFragment(PackageThirdFragment.FROM, PackageThirdFragment.BOOKMARK, "", this.fragment.getString(R.string.bookmark_column_title), "");
  }
}
