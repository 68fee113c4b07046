/*
 * Handles the column-info response. On returncode 0 it passes the columncode and iconposter arrays
 * to columnSort, then notifies the optional OnFirstColumnListener; on 70119901 it posts
 * SessionExpiredEvent. Any exception is only logged, and in that case the listener is not called.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class SeriesFragmentClosure2
  implements SDKColumnMgr.OnColumnInfoReturnListener
{
  final SeriesFragment fragment;
  final SeriesFragment.OnFirstColumnListener listener;

  SeriesFragmentClosure2(SeriesFragment fragment, SeriesFragment.OnFirstColumnListener listener)
  {
    this.fragment = fragment;
    this.listener = listener;
  }
  
  @Override
  public void onColumnInfoReturn(String returnCode, String errorMsg, String data)
  {
    try
    {
      Logger.log("MoviesFragment", "returncode is " + returnCode + "   errormsg is " + errorMsg + ",data is " + data);
      JSONObject result = new JSONObject(data);
      if ("0".equals(result.optString("returncode")))
      {
        // iconposter is read with optJSONArray and may be null, while a missing columncode makes
        // getJSONArray throw and skips the listener.
        JSONArray iconPosters = result.optJSONArray("iconposter");
        JSONArray columnCodes = result.getJSONArray("columncode");
        fragment.columnSort(columnCodes, iconPosters);
        // The listener runs only after columnSort has returned.
        if (listener != null) {
          listener.firstColumnReturn();
        }
      }
      else if ("70119901".equals(result.optString("returncode")))
      {
        EventBus.getDefault().post(new SessionExpiredEvent());
      }
    }
    catch (Exception e)
    {
      Logger.log("MoviesFragment", "query columnInfo" + e.getMessage());
    }
  }
}
