/*
 * Payment callback that ignores the result code and message: any reply marks the fragment's
 * download as ready and tells the player fragment so.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.common.pay.PayManager;

class DetilMovieNewFragmentClosure18
  implements PayManager.PayCallback
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure18(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void payCallback(int result, String message)
  {
    this.fragment.mbIsdownloadReady = true;
    this.fragment.mplayerFragment.onDownloadReady();
  }
}
