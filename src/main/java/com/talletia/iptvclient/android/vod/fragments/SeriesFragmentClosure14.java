/*
 * Handles the user's bookmark-list response. It clears mListBookMarkVideo, turns each JSON entry
 * into a VoD through VoD.analysisPublicJson, and shows the bookmark layout only when the list ends
 * up non-empty. The adapter is notified right after clearing, so the strip is empty while parsing
 * runs.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bookmark.SDKBookMarkMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.vod.VoD;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class SeriesFragmentClosure14
  implements SDKBookMarkMgr.OnUserBookMarkListReturnListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure14(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onUserBookMarkListReturn(String returnCode, String errorMsg, String data)
  {
    // Because of this clearing, every branch below starts from an empty list.
    fragment.mListBookMarkVideo.clear();
    fragment.mAdapterHListBookMarks.notifyDataSetChanged();
    if ("0".equals(returnCode))
    {
      Logger.log("MoviesFragment", "del bookmark success. DATA:" + data);
      try
      {
        JSONArray bookmarks = new JSONObject(data).getJSONArray("data");
        // An empty data array adds nothing and leads to the GONE branch below.
        if ((bookmarks != null) && (bookmarks.length() != 0))
        {
          for (int i = 0; i < bookmarks.length(); i++)
          {
            JSONObject bookmarkJson = (JSONObject)bookmarks.get(i);
            HashMap<String, Object> map = new HashMap<>();
            VoD.analysisPublicJson(bookmarkJson, map);
            VoD vod = new VoD(map);
            fragment.mListBookMarkVideo.add(vod);
          }
        }
        // 0 is View.VISIBLE and 8 is View.GONE; the catch block repeats this choice, so entries
        // parsed before an error are still shown.
        if ((fragment.mListBookMarkVideo != null) && (fragment.mListBookMarkVideo.size() != 0))
        {
          fragment.mRlayoutBookmark.setVisibility(0);
          fragment.mAdapterHListBookMarks.notifyDataSetChanged();
        }
        else
        {
          fragment.mRlayoutBookmark.setVisibility(8);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        if ((fragment.mListBookMarkVideo != null) && (fragment.mListBookMarkVideo.size() != 0))
        {
          fragment.mRlayoutBookmark.setVisibility(0);
          fragment.mAdapterHListBookMarks.notifyDataSetChanged();
        }
        else
        {
          fragment.mRlayoutBookmark.setVisibility(8);
        }
      }
    }
    else if ("70119901".equals(returnCode))
    {
      EventBus.getDefault().post(new SessionExpiredEvent());
    }
    else if ((fragment.mListBookMarkVideo != null) && (fragment.mListBookMarkVideo.size() != 0))
    {
      fragment.mRlayoutBookmark.setVisibility(0);
      fragment.mAdapterHListBookMarks.notifyDataSetChanged();
    }
    else
    {
      fragment.mRlayoutBookmark.setVisibility(8);
    }
  }
}
