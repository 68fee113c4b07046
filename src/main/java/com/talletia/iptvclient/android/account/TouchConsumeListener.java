/*
 * Consumes every touch on the view it is attached to, because returning true reports each event as
 * handled.
 */
package com.talletia.iptvclient.android.account;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener
  implements View.OnTouchListener
{
  final MyAccountFragment fragment;

  TouchConsumeListener(MyAccountFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    return true;
  }
}
