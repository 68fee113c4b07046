/*
 * Receives the top-level column list and fills mlstColumnCode and mlstColumnName in the order the
 * server sends them. Whatever the outcome, it then scrolls the tab strip to miLastPosition and
 * calls dealColumn. That call therefore runs with whatever lists and mbIsViewInit value this
 * callback left behind.
 */
package com.talletia.iptvclient.android.tv.fragment;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.column.SDKColumnMgr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TvChannelsFragmentNewClosure3
  implements SDKColumnMgr.OnColumnListReturnListener
{
  final TvChannelsFragmentNew fragment;
  
  TvChannelsFragmentNewClosure3(TvChannelsFragmentNew fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onColumnListReturn(String returnCode, String errorMsg, String data)
  {
    Logger.debug("TvChannelsFragmentNew", "returncode is=" + returnCode + "==msg=" + data);
    // Called before the return code is checked, so it runs even when the request fails.
    this.fragment.initDefaultChildColumn();
    // A non-"0" outer code skips parsing entirely and leaves mbIsViewInit unchanged.
    if ("0".equals(returnCode)) {
      try
      {
        JSONObject response = new JSONObject(data);
        if (TextUtils.equals("0", response.optString("returncode")))
        {
          int totalCount = response.optInt("totalcount");
          JSONArray columns = response.optJSONArray("data");
          // The loop trusts totalcount but reads only indices the array holds, e.g. totalcount 5
          // with 3 entries adds 3 columns.
          for (int i = 0; i < totalCount; i++)
          {
            if (i < columns.length())
            {
              JSONObject column = columns.getJSONObject(i);
              this.fragment.mlstColumnCode.add(column.getString("columncode"));
              this.fragment.mlstColumnName.add(column.getString("columnname"));
            }
          }
          this.fragment.mbIsViewInit = true;
        }
        else
        {
          this.fragment.mbIsViewInit = false;
        }
      }
      catch (JSONException exception)
      {
        exception.printStackTrace();
        this.fragment.mbIsViewInit = false;
        Logger.error("TvChannelsFragmentNew", "get getcolumn error");
      }
    }
    this.fragment.mScrollViewTab.setSmoothScrollingEnabled(true);
    this.fragment.mScrollViewTab.scrollTo(this.fragment.moveInstance(this.fragment.miLastPosition), 0);
    this.fragment.dealColumn();
  }
}
