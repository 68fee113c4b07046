/*
 * Handles the reply to a multi-definition play url request. It logs any non-zero error code,
 * rebuilds the fragment's malstMultiplePlayUrls from the reply's data array, then asks the
 * download manager for the task list, whose answer goes to mDownloadListReturnListener. An
 * existing list is cleared and refilled in place rather than replaced.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.service.play.SDKPlayMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.MultiplePlayUrl;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetilMovieNewFragmentClosure11
  implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener
{
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure11(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onMultiDefinitionUrlReturn(String errorCode, String errorMsg, String result)
  {
    Logger.debug("ErrCode", "getMultiDefinitionUrl result:" + result);
    if (!"0".equals(errorCode))
    {
      Logger.warn("ErrCode", "errorcode is " + errorCode + "  errormsg is " + errorMsg);
      // Only this code posts a SessionExpiredEvent; other non-zero codes are just logged, and
      // parsing and the task list request still go ahead.
      if ("70119901".equals(errorCode)) {
        EventBus.getDefault().post(new SessionExpiredEvent());
      }
    }
    if (this.fragment.malstMultiplePlayUrls == null) {
      this.fragment.malstMultiplePlayUrls = new ArrayList<>();
    } else {
      this.fragment.malstMultiplePlayUrls.clear();
    }
    try
    {
      Gson gson = new Gson();
      // Each element of data is read as a string and mapped to a MultiplePlayUrl. A JSONException
      // ends the loop, keeping the entries added so far, and the task list is still requested
      // afterwards.
      JSONArray data = new JSONObject(result).getJSONArray("data");
      for (int i = 0; i < data.length(); i++)
      {
        String item = data.getString(i);
        this.fragment.malstMultiplePlayUrls.add(gson.fromJson(item, MultiplePlayUrl.class));
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    SDKDownloadMgr.getInstance().requestDownloadTaskList("0", 1, this.fragment.mDownloadListReturnListener);
  }
}
