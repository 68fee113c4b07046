/*
 * Dialog button handler that opens the download view with the fragment's current malstVodDetails.
 * It does not dismiss the dialog and ignores the button index.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.content.DialogInterface;

class DetilMovieNewFragmentClosure28
  implements DialogInterface.OnClickListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure28(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.fragment.mVideoDetailDownloadView.show(this.fragment.malstVodDetails);
  }
}
