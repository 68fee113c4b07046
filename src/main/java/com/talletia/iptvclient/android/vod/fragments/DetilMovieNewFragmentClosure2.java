/*
 * Handles the multi-definition url reply that follows an order. On error code "0" it rebuilds
 * malstMultiplePlayUrls from the reply's data array, and it opens the player when the order type
 * given at construction is Play. A non-zero code only logs a warning and leaves both the list and
 * the screen unchanged.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.play.SDKPlayMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.vod.MultiplePlayUrl;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetilMovieNewFragmentClosure2
  implements SDKPlayMgr.OnMultiDefinitionUrlReturnListener
{
  final DetilMovieNewFragment fragment;
  /**
   * Order type string compared with OrderType.Play to decide whether to move on to the player.
   */
  final String strOrderType;
  
  DetilMovieNewFragmentClosure2(DetilMovieNewFragment fragment, String strOrderType)
  {
    this.fragment = fragment;
    this.strOrderType = strOrderType;
  }
  
  @Override
  public void onMultiDefinitionUrlReturn(String errorCode, String errorMsg, String result)
  {
    Logger.debug("ErrCode", "getMultiDefinitionUrlToUpdate result:" + result + "strOrderType::::" + this.strOrderType);
    Logger.debug("ErrCode", "strOrderType::::" + this.strOrderType);
    if (!"0".equals(errorCode))
    {
      Logger.warn("ErrCode", "errorcode is " + errorCode + "  errormsg is " + errorMsg);
    }
    else
    {
      if (this.fragment.malstMultiplePlayUrls == null) {
        this.fragment.malstMultiplePlayUrls = new ArrayList<>();
      } else {
        this.fragment.malstMultiplePlayUrls.clear();
      }
      try
      {
        Gson gson = new Gson();
        JSONArray data = new JSONObject(result).getJSONArray("data");
        for (int i = 0; i < data.length(); i++)
        {
          String item = data.getString(i);
          this.fragment.malstMultiplePlayUrls.add(gson.fromJson(item, MultiplePlayUrl.class));
        }
        // Checked only after every element has parsed; any other order type just refreshes the url
        // list.
        if (OrderDialogFragment.OrderType.Play.toString().equals(this.strOrderType))
        {
          Logger.debug("ErrCode", "OrderDialogFragment.Type.Play.toString()");
          this.fragment.skipToPlayerFragment(false);
        }
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        // A parse failure still opens the player for Play orders, using whatever urls were added
        // before the exception.
        if (OrderDialogFragment.OrderType.Play.toString().equals(this.strOrderType)) {
          this.fragment.skipToPlayerFragment(false);
        }
      }
    }
  }
}
