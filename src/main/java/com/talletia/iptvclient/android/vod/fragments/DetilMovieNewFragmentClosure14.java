/*
 * Reacts to the outcome of an order dialog by branching on the result code. A result of 0 records
 * success with the analytics tracker and event logger, stores the new authorisation and redraws
 * the bottom bar. A result of -1 does nothing, and -2 opens SubscriptionFragment. Any other value
 * shows the payment failure alert and records the failure.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.google.android.gms.analytics.HitBuilders;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class DetilMovieNewFragmentClosure14
  implements OrderDialogFragment.OrderCallback
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure14(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onOrderCallBack(int result, String productId, String expiredTime, String definition)
  {
    Logger.debug(this.fragment.STR_TAG_LOG, "iResult:::::" + result + "strExpiredTime:::::" + expiredTime + "strDefinition:::" + definition);
    if (result == 0)
    {
      if (this.fragment.mTracker != null) {
        this.fragment.mTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("Movie_OrderSuccess").build());
      }
      if (this.fragment.logger != null) {
        // The first entry of malstVodDetails supplies the program name, so that list must hold at
        // least one item whenever logger is set, or get(0) throws.
        this.fragment.logger.logEvent("Getblack_" + this.fragment.malstVodDetails.get(0).getProgramName() + "_OrderSuccess");
      }
      Logger.debug(this.fragment.STR_TAG_LOG, "order success");
      // Runs before refreshBottomView, so the redraw sees the definition, expiry time and product
      // id from this order.
      this.fragment.updateAuthInfo(definition, expiredTime, productId);
      this.fragment.refreshBottomView();
    }
    else if (-1 != result)
    {
      if (-2 == result)
      {
        this.fragment.start(new SubscriptionFragment());
      }
      else
      {
        Logger.info(this.fragment.STR_TAG_LOG, "order failed");
        AlertManager.getInstance().show(R.string.pay_fail);
        if (this.fragment.mTracker != null) {
          this.fragment.mTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("Movie_OrderFailed").build());
        }
        if (this.fragment.logger != null) {
          this.fragment.logger.logEvent("Getblack_" + this.fragment.malstVodDetails.get(0).getProgramName() + "_OrderFailed");
        }
      }
    }
  }
}
