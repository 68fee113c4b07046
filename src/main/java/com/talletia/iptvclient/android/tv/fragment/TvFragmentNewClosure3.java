/*
 * Retries playback on click. With no network it shows the fragment's network-state view; otherwise
 * it re-queries the current channel's detail with true as the play flag.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.view.View;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateChecker;

/**
 * 播放器重试
 */
class TvFragmentNewClosure3 implements View.OnClickListener {

  final TvFragmentNew fragment;

  TvFragmentNewClosure3(TvFragmentNew fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (!NetworkStateChecker.isNetworkConnected(AppContext.getContext())) {
      fragment.differentNetworkStateShow();
    } else {
      // The query is skipped when operationTimeLimit returns true or no channel id is stored.
      if (!fragment.operationTimeLimit() && !StringUtils.isEmpty(fragment.mstrChannelId)) {
        fragment.sdkQueryChannelDetailById(fragment.mstrChannelId, true);
      }
    }
  }
}
