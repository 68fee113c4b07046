/*
 * Handles the order dialog's result for one channel. A result of 0 stores the returned auth code
 * with that channel's definition and starts playback. A result of -2 opens the subscription page
 * through an EventBus switch event, and other failures show a payment-failed toast.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.toast.ToastHelper;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 订购结果回调
 */
class TvFragmentNewClosure9 implements OrderDialogFragment.OrderCallback {

  final TvFragmentNew fragment;

  /**
   * The channel whose definition is passed along with the new auth code on success.
   */
  final ChannelDetail channelDetail;

  TvFragmentNewClosure9(TvFragmentNew fragment, ChannelDetail channelDetail) {
    this.fragment = fragment;
    this.channelDetail = channelDetail;
  }

  @Override
  public void onOrderCallBack(int resultCode, String msg, String authcode, String name) {
    if (resultCode == 0) {
      fragment.updateAuthReturncode(channelDetail.getDefinition(), authcode);
      fragment.startPlay();
    } else if (-1 != resultCode) {
      if (-2 == resultCode) {
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
        event.setFragment(subscriptionFragment);
        EventBus.getDefault().post(event);
      } else {
        ToastHelper.getInstance().show(R.string.pay_fail);
      }
    }

  }
}
