/*
 * Item click listener that uses the clicked position as an index into the fragment's mChannelList
 * and starts full-screen TV playback of that channel through SkipUtils.
 */
package com.talletia.iptvclient.android.order.mvp.view;

import android.view.View;

import com.talletia.iptvclient.android.vod.mvp.SkipUtils;

import it.sephiroth.android.library.widget.AdapterView;

class PackageThirdFragmentClosure5
  implements AdapterView.OnItemClickListener
{
  final PackageThirdFragment fragment;

  PackageThirdFragmentClosure5(PackageThirdFragment paramPackageThirdFragment)
  {
    this.fragment = paramPackageThirdFragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
  {
    // Position must be a valid index into mChannelList at click time.
    SkipUtils.skipToPlayTvByFullScreen(this.fragment, this.fragment.mContext, this.fragment.mChannelList.get(position).getChannelcode());
  }
}
