/*
 * Dialog button handler that closes the dialog it was clicked in, whatever button index is passed,
 * and leaves the fragment untouched.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.content.DialogInterface;

class DetilMovieNewFragmentClosure15
  implements DialogInterface.OnClickListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure15(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
