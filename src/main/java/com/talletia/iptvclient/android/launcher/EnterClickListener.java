/*
 * Click handler for the last launcher page: it opens MainActivityNew with the extras of the intent
 * that started the launcher, then finishes the launcher activity. If the fragment is no longer
 * attached to an activity, the click does nothing.
 */
package com.talletia.iptvclient.android.launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.MainActivityNew;

/**
 * 引导页最后一页：进入主界面
 */
class EnterClickListener
  implements View.OnClickListener
{
  EnterClickListener(LauncherPageThreeFragment paramLauncherPageThreeFragment)
  {
    this.fragment = paramLauncherPageThreeFragment;
  }

  public void onClick(View paramView)
  {
    Activity localActivity = this.fragment.getActivity();
    if (localActivity != null)
    {
      Intent localIntent = new Intent(localActivity, MainActivityNew.class);
      localIntent.putExtras(localActivity.getIntent());
      localActivity.startActivity(localIntent);
      localActivity.finish();
    }
  }
  final LauncherPageThreeFragment fragment;
}
