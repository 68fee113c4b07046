/*
 * Confirm handler for an alert dialog: pressing confirm dismisses the AlertDialogFragment given at
 * construction and does nothing else.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

class DetilMovieNewFragmentClosure12
  implements AlertDialogFragment.ConfirmCallback
{
  final DetilMovieNewFragment fragment;
  /**
   * Set once at construction; onConfirmClick dismisses exactly this instance.
   */
  final AlertDialogFragment alertDialogFragment;
  
  DetilMovieNewFragmentClosure12(DetilMovieNewFragment fragment, AlertDialogFragment alertDialogFragment)
  {
    this.fragment = fragment;
    this.alertDialogFragment = alertDialogFragment;
  }
  
  @Override
  public void onConfirmClick()
  {
    this.alertDialogFragment.dismiss();
  }
}
