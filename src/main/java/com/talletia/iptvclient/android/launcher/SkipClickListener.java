/*
 * Click handler for the first page's skip button: it moves the launcher pager to the second page,
 * or does nothing if the fragment has no activity.
 */
package com.talletia.iptvclient.android.launcher;

import android.view.View;

class SkipClickListener
  implements View.OnClickListener
{
  SkipClickListener(LauncherPageOneFragment paramLauncherPageOneFragment)
  {
    this.fragment = paramLauncherPageOneFragment;
  }

  public void onClick(View paramView)
  {
    // The cast expects the host to be a LauncherPageActivity.
    LauncherPageActivity localLauncherPageActivity = (LauncherPageActivity)this.fragment.getActivity();
    if (localLauncherPageActivity != null)
      localLauncherPageActivity.selectPage(1);
  }
  final LauncherPageOneFragment fragment;
}
