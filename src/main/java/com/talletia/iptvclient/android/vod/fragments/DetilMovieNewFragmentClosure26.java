/*
 * Handles the download action after the user state is refreshed. It first records a download event
 * with the analytics tracker and the event logger. For state "1" it then starts an order, reports
 * that only a trailer is available, or opens the download view. States "11" and "13" show the
 * account-not-activated alert, and "12" shows the AlertDialogHelper dialog.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

class DetilMovieNewFragmentClosure26
  implements DeviceUtils.UserStateListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure26(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onUpdateUserStateSuccess()
  {
    Logger.debug("ErrCode", "UpdateUserStateSuccess");
    // Sent before the state is checked, so the event is recorded for every state, including those
    // that end in an alert.
    if (this.fragment.mTracker != null) {
      this.fragment.mTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("MoviesMusic_Download").build());
    }
    if (this.fragment.logger != null) {
      this.fragment.logger.logEvent("Getblack_MoviesMusic_Download");
    }
    String str = DeviceUtils.getUserState();
    if (TextUtils.equals(str, "1"))
    {
      if (this.fragment.checkIsNeedOrder())
      {
        // Downloads pass order type "-1" to doOrder.
        this.fragment.doOrder(false, this.fragment.getOrderData(), "-1");
      }
      else if (this.fragment.onlyHasTrailer())
      {
        // Trailer-only content gets a message chosen by isMusicMovie, and the waiting dialog is
        // closed because no order or download follows.
        if (this.fragment.isMusicMovie) {
          AlertManager.getInstance().show(R.string.the_music_video_is_not_available);
        } else {
          AlertManager.getInstance().show(R.string.the_movie_program_is_not_released);
        }
        this.fragment.dismissWaitingDialog();
      }
      else if (this.fragment.checkIsNeedOrder())
      {
        this.fragment.doOrder(false, this.fragment.getOrderData(), "-1");
      }
      else
      {
        this.fragment.showDownloadView();
      }
    }
    else if (TextUtils.equals(str, "11"))
    {
      AlertManager.getInstance().show(R.string.acount_not_activated);
    }
    else if (TextUtils.equals(str, "12"))
    {
      AlertDialogHelper.showDialog(this.fragment._mActivity, Boolean.valueOf(true));
    }
    else if (TextUtils.equals(str, "13"))
    {
      AlertManager.getInstance().show(R.string.acount_not_activated);
    }
  }
}
