/*
 * Handles the column info response by passing the columncode array and the optional iconposter
 * array to columnSort. It then notifies the listener given at construction, so the tab row can be
 * built from the sorted data.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.column.SDKColumnMgr;

import org.json.JSONArray;
import org.json.JSONObject;

class TvChannelsFragmentNewClosure4
  implements SDKColumnMgr.OnColumnInfoReturnListener
{
  final TvChannelsFragmentNew fragment;
  final TvChannelsFragmentNew.IOnColumnListReturnListener listener;
  
  TvChannelsFragmentNewClosure4(TvChannelsFragmentNew fragment, TvChannelsFragmentNew.IOnColumnListReturnListener listener)
  {
    this.fragment = fragment;
    this.listener = listener;
  }
  
  @Override
  public void onColumnInfoReturn(String returnCode, String errorMsg, String data)
  {
    try
    {
      Logger.debug("TvChannelsFragmentNew", "returncode is " + returnCode + "   errormsg is " + errorMsg + ",data is " + data);
      JSONObject response = new JSONObject(data);
      if ("0".equals(response.optString("returncode")))
      {
        JSONArray iconPosters = response.optJSONArray("iconposter");
        // columncode is required: if it is absent, getJSONArray throws, the catch only logs, and
        // the listener is not called; a missing iconposter is passed on as null.
        JSONArray columnCodes = response.getJSONArray("columncode");
        this.fragment.columnSort(columnCodes, iconPosters);
        if (this.listener != null) {
          this.listener.columnListReturn();
        }
      }
    }
    catch (Exception exception)
    {
      Logger.debug("TvChannelsFragmentNew", "query columnInfo" + exception.getMessage());
    }
  }
}
