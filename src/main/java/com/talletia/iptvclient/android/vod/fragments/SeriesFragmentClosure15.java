/*
 * Parses the first-content response into RecommendColumn objects, each with a column code and a
 * list of VodContent items, stores them in mListsRecommandVideos, then rebuilds the recommendation
 * view. Success, parse failure and other non-zero codes all end with initRecommandVideo,
 * mRefreshLayout.n() and clearing mbIsLoadingData. The 70119901 branch only posts
 * SessionExpiredEvent. The waiting dialog is dismissed at the end whatever the branch.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class SeriesFragmentClosure15
  implements SDKVodMgr4CELLC.OnFirstContentListReturnListener
{
  final SeriesFragment fragment;

  SeriesFragmentClosure15(SeriesFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onFirstContentListReturn(String returnCode, String errorMsg, String data)
  {
    Logger.log("MoviesFragment", "getFirstContentList returncode=" + returnCode + ";errormsg" + errorMsg + ";data=" + data);
    // Cleared up front so old columns are not mixed with those from this response.
    fragment.mListsRecommandVideos.clear();
    if ("0".equals(returnCode))
    {
      try
      {
        JSONArray columns = new JSONObject(data).getJSONArray("data");
        if ((columns != null) && (columns.length() != 0))
        {
          for (int i = 0; i < columns.length(); i++)
          {
            JSONObject columnJson = (JSONObject)columns.get(i);
            if (columnJson != null)
            {
              RecommendColumn column = new RecommendColumn();
              // getString throws on any missing key, which aborts the whole parse; columns added
              // so far stay in the list and are still rendered from the catch block.
              if (!TextUtils.isEmpty(columnJson.getString("columncode"))) {
                column.columnCode = columnJson.getString("columncode");
              }
              // A column with no contents is still added, with an empty contentList.
              JSONArray contents = columnJson.getJSONArray("contentlist");
              if ((contents != null) && (contents.length() != 0))
              {
                for (int j = 0; j < contents.length(); j++)
                {
                  JSONObject contentJson = (JSONObject)contents.get(j);
                  VodContent content = new VodContent();
                  // Each field is set only when non-empty, so an empty string leaves the
                  // VodContent default in place.
                  if (!TextUtils.isEmpty(contentJson.getString("contentcode"))) {
                    content.setContentCode(contentJson.getString("contentcode"));
                  }
                  if (!TextUtils.isEmpty(contentJson.getString("posterfilelist"))) {
                    content.setPosterFileList(contentJson.getString("posterfilelist"));
                  }
                  if (!TextUtils.isEmpty(contentJson.getString("contentname"))) {
                    content.setContentName(contentJson.getString("contentname"));
                  }
                  if (!TextUtils.isEmpty(contentJson.getString("programcode"))) {
                    content.setProgramCode(contentJson.getString("programcode"));
                  }
                  if (!TextUtils.isEmpty(contentJson.getString("contentprodtype"))) {
                    content.setContentProdType(contentJson.getString("contentprodtype"));
                  }
                  column.contentList.add(content);
                }
              }
              fragment.mListsRecommandVideos.add(column);
            }
          }
        }
        fragment.initRecommandVideo();
        fragment.mRefreshLayout.n();
        fragment.mbIsLoadingData = false;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        fragment.initRecommandVideo();
        fragment.mRefreshLayout.n();
        fragment.mbIsLoadingData = false;
      }
    }
    else if ("70119901".equals(returnCode))
    {
      EventBus.getDefault().post(new SessionExpiredEvent());
    }
    else
    {
      fragment.initRecommandVideo();
      fragment.mRefreshLayout.n();
      fragment.mbIsLoadingData = false;
    }
    // Runs after every branch, including the one that leaves the loading flag and the view
    // untouched.
    fragment.dismissWaitingDialog();
  }
}
