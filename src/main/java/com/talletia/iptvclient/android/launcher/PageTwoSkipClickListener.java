/*
 * On click, asks the hosting activity to show page index 2. The cast requires the fragment to live
 * in a LauncherPageActivity, and a detached fragment makes the click do nothing.
 */
package com.talletia.iptvclient.android.launcher;

import android.view.View;

class PageTwoSkipClickListener
  implements View.OnClickListener
{
  PageTwoSkipClickListener(LauncherPageTwoFragment paramLauncherPageTwoFragment)
  {
    this.fragment = paramLauncherPageTwoFragment;
  }

  public void onClick(View paramView)
  {
    LauncherPageActivity localLauncherPageActivity = (LauncherPageActivity)this.fragment.getActivity();
    if (localLauncherPageActivity != null)
      localLauncherPageActivity.selectPage(2);
  }
  final LauncherPageTwoFragment fragment;
}
