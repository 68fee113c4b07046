/*
 * Receives the resolved playback URL, opens it in the player, updates the fragment's URL and pause
 * flags, and then starts playback through playFinalUrl.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.url.resolve.FinalUrlCallback;

/**
 * 功能简述：获取URl监听 功能详细描述：
 */
class FinalUrlReadyListener implements FinalUrlCallback {

  final BaseVOPlayerFragment parent;

  FinalUrlReadyListener(BaseVOPlayerFragment baseVOPlayerFragment) {
    this.parent = baseVOPlayerFragment;
  }

  @Override
  public void onFinalUrlReady(String fin) {
    Logger.debug("BaseVOPlayerFragment", "the final url is " + fin);
    Logger.debug("BaseVOPlayerFragment", "11111 ,url::::" + fin);
    // The flags are set after open and before playFinalUrl, so playFinalUrl sees urlReady true,
    // fetchingUrl false and playbackPaused false.
    parent.player.open(fin);
    parent.urlReady = true;
    parent.fetchingUrl = false;
    parent.playbackPaused = false;
    parent.playFinalUrl();
  }

}
