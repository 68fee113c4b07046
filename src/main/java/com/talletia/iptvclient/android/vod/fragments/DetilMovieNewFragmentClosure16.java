/*
 * Dialog button handler that opens PopupActivity with the "LoginFragment" target from the
 * fragment's host activity. It ignores the button index and does not dismiss the dialog itself.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.content.DialogInterface;

import com.talletia.iptvclient.android.PopupActivity;

class DetilMovieNewFragmentClosure16
  implements DialogInterface.OnClickListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure16(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    PopupActivity.start(this.fragment.getActivity(), "LoginFragment");
  }
}
