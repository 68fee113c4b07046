/*
 * Item click listener over a list captured at construction: the clicked VodContent's program type
 * picks the detail screen, which opens with the item's program code.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.ArrayList;

class PackageThirdFragmentClosure8
  implements AdapterView.OnItemClickListener
{
  final PackageThirdFragment fragment;
  /**
   * Raw list whose elements are cast to VodContent; the constructor keeps the caller's reference,
   * so later changes to that list are seen here.
   */
  final ArrayList listdata;

  PackageThirdFragmentClosure8(PackageThirdFragment paramPackageThirdFragment, ArrayList paramArrayList)
  {
    this.fragment = paramPackageThirdFragment;
    this.listdata = paramArrayList;
  }
  
  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
  {
    Log.d("989898", "点击了这里" + ((VodContent)this.listdata.get(position)).getCatalogCode() + ",,=" + ((VodContent)this.listdata.get(position)).getProgramType());
    // Type "1" opens the movie detail, "14" the series detail, and any other or null type does
    // nothing.
    if (TextUtils.equals("1", ((VodContent)this.listdata.get(position)).getProgramType())) {
      this.fragment.skiptoMoviesDetilFragment(((VodContent)this.listdata.get(position)).getProgramCode());
    } else if (TextUtils.equals("14", ((VodContent)this.listdata.get(position)).getProgramType())) {
      this.fragment.skiptoSeriesDetilFragment(((VodContent)this.listdata.get(position)).getProgramCode(), "");
    }
  }
}
