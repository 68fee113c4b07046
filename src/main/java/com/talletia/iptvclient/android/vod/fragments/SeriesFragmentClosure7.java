/*
 * Handles the column-list response. It joins the columns' codes into mstrColumns with '|' and
 * appends their names to listSecondColumnName. It then either requests the first content for those
 * columns or, when mstrColumns is empty, clears the recommendations and ends loading.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SeriesFragmentClosure7
  implements SDKColumnMgr.OnColumnListReturnListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure7(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onColumnListReturn(String returnCode, String errorMsg, String data)
  {
    Logger.log("MoviesFragment", "returncode is=" + returnCode + "==msg=" + data);
    fragment.listDynamicColumnCode.clear();
    fragment.listDynamicColumnName.clear();
    if ("0".equals(returnCode))
    {
      try
      {
        JSONObject result = new JSONObject(data);
        if (TextUtils.equals("0", result.optString("returncode")))
        {
          result.optInt("totalcount");
          JSONArray columns = result.optJSONArray("data");
          if ((columns != null) && (columns.length() > 0))
          {
            for (int i = 0; i < columns.length(); i++)
            {
              JSONObject columnJson = columns.getJSONObject(i);
              // For example, codes A, B, C give 'A|B|C'; the first entry overwrites whatever
              // mstrColumns held before.
              if (i == 0) {
                fragment.mstrColumns = columnJson.getString("columncode");
              } else {
                fragment.mstrColumns += "|" + columnJson.getString("columncode");
              }
              Logger.log("MoviesFragment", "mstrColumns is=" + fragment.mstrColumns);
              // Underscores in names become spaces, so 'Top_Picks' becomes 'Top Picks'; names are
              // appended in the same order as the codes.
              fragment.listSecondColumnName.add(columnJson.getString("columnname").replace('_', ' '));
            }
          }
        }
      }
      catch (JSONException e)
      {
        // A JSON error empties mstrColumns, which sends control to the empty branch below.
        fragment.mstrColumns = "";
        e.printStackTrace();
      }
    }
    else if ("70119901".equals(returnCode))
    {
      EventBus.getDefault().post(new SessionExpiredEvent());
    }
    // The choice depends on mstrColumns as it stands now; the empty case renders without making a
    // further request.
    if (TextUtils.isEmpty(fragment.mstrColumns))
    {
      fragment.mListsRecommandVideos.clear();
      fragment.initRecommandVideo();
      fragment.mRefreshLayout.n();
      fragment.mbIsLoadingData = false;
    }
    else
    {
      fragment.getFirstContentList(null, fragment.mstrColumns, "20");
    }
  }
}
