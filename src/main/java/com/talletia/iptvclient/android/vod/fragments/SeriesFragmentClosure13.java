/*
 * Handles the VoD filter response by filling the fragment's child-column names and codes from
 * comma-separated strings, then rebuilding the genre view. Both lists are cleared first, so a
 * non-zero response leaves them empty and a parse failure leaves them empty or partly filled.
 * initGenresView runs on the success path and in the catch block alike.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class SeriesFragmentClosure13
  implements SDKVodMgr.OnVodFilterReturnListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure13(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onVodFilterReturn(String returnCode, String errorMsg, String data)
  {
    int i = 0;
    fragment.listChildColumnName.clear();
    fragment.listChildColumnCode.clear();
    try
    {
      JSONObject result = new JSONObject(data);
      if ((result != null) && ("0".equals(result.getString("returncode"))))
      {
        String genreNames;
        // getString throws when the key is absent, so a missing genrename or subcolumncode jumps
        // to the catch block, while an empty value becomes an empty string and adds nothing.
        if (!TextUtils.isEmpty(result.getString("genrename"))) {
          genreNames = result.getString("genrename");
        } else {
          genreNames = "";
        }
        String subColumnCodes;
        if (!TextUtils.isEmpty(result.getString("subcolumncode"))) {
          subColumnCodes = result.getString("subcolumncode");
        } else {
          subColumnCodes = "";
        }
        if (!TextUtils.isEmpty(genreNames))
        {
          // For example, 'Drama,Comedy' adds two names; names and codes are filled independently,
          // so nothing checks that their counts match.
          String[] names = genreNames.split(",");
          if ((names != null) && (names.length > 0))
          {
            for (int j = 0; j < names.length; j++) {
              fragment.listChildColumnName.add(names[j]);
            }
          }
        }
        if (!TextUtils.isEmpty(subColumnCodes))
        {
          String[] codes = subColumnCodes.split(",");
          if ((codes != null) && (codes.length > 0))
          {
            for (; i < codes.length; i++) {
              fragment.listChildColumnCode.add(codes[i]);
            }
          }
        }
      }
      else if ("70119901".equals(result.getString("returncode")))
      {
        EventBus.getDefault().post(new SessionExpiredEvent());
      }
      fragment.initGenresView();
    }
    catch (Exception e)
    {
      fragment.initGenresView();
      e.printStackTrace();
    }
  }
}
