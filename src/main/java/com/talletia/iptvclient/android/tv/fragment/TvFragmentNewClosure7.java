/*
 * Receives the single-channel detail reply. On return code "0" it parses the "data" array of the
 * JSON payload into ChannelDetail objects and appends them to the fragment's channel list. It then
 * closes the progress dialog and requests the play URL. One specific code posts a
 * SessionExpiredEvent on the default EventBus, and any other code closes the dialog and logs the
 * error.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取到单频道回调
 */
class TvFragmentNewClosure7
    implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {

  final TvFragmentNew fragment;

  /**
   * The flag is passed unchanged to getUrlWithAuth once parsing succeeds.
   */
  final boolean isPlay;

  TvFragmentNewClosure7(TvFragmentNew fragment, boolean isPlay) {
    this.fragment = fragment;
    this.isPlay = isPlay;
  }

  @Override
  public void onChannelDetailWithUrlReturn(String returnCode, String msg,
      String data) {
    Logger.debug(fragment.STR_TAG,
        "returncode= " + returnCode + "  errmsg " + msg + "  msg " + data);

    if ("0".equals(returnCode)) {
      try {
        JSONObject jsonObject = new JSONObject(data);
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
          String data_i = jsonArray.getString(i);
          // Each array element is read as a string and deserialized on its own. A malformed
          // element throws and stops the loop, but elements parsed before it stay in the list.
          ChannelDetail channel = new Gson().fromJson(data_i, ChannelDetail.class);
          fragment.malstChannels.add(channel);
        }
        fragment.dismissProgressDialog();
        //获取直播地址
        fragment.getUrlWithAuth(isPlay);
      } catch (Exception e) {
        fragment.dismissProgressDialog();
        Logger.error(fragment.STR_TAG, e.getMessage());
      }

    } else if ("70119901".equals(returnCode)) {
      EventBus.getDefault().post(new SessionExpiredEvent());
    } else {
      fragment.dismissProgressDialog();
      Logger.error(fragment.STR_TAG, "returncode= " + returnCode + "  errmsg " + msg);
    }
  }
}
