/*
 * Dismisses the dialog whose button was pressed, for any button index, without touching the
 * fragment's state.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.content.DialogInterface;

class DetilMovieNewFragmentClosure17
  implements DialogInterface.OnClickListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure17(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
