/*
 * Turns the first-content-list reply into RecommendColumn objects stored in the fragment's
 * listsRecommandVideos. There is one object per entry of the data array, each holding its
 * columncode and one VodContent per item of its contentlist. After return code 0, a parse error,
 * or any non-zero code other than session expiry, it has the fragment draw the recommendations,
 * calls n on refreshLayout and clears isLoadingData. The waiting dialog is dismissed after every
 * branch.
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

class MoviesFragmentClosure15 implements SDKVodMgr4CELLC.OnFirstContentListReturnListener {
    final MoviesFragment fragment;

    MoviesFragmentClosure15(MoviesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstContentListReturn(String returnCode, String errormsg, String data) {
        Logger.log("MoviesFragment", "getFirstContentList returncode=" + returnCode + ";errormsg" + errormsg + ";data=" + data);
        // The list is cleared before the code is checked, so no recommendations from an earlier
        // load survive any reply. On session expiry the list stays empty and isLoadingData is not
        // reset here.
        this.fragment.listsRecommandVideos.clear();
        if ("0".equals(returnCode)) {
            try {
                int i;
                int j;
                JSONObject jsonObjectFrom = new JSONObject(data);
                JSONArray dataList = jsonObjectFrom.getJSONArray("data");
                if (!(dataList == null || dataList.length() == 0)) {
                    for (i = 0; i < dataList.length(); i++) {
                        JSONObject jsonObject = (JSONObject) dataList.get(i);
                        if (jsonObject != null) {
                            RecommendColumn recommendColumn = new RecommendColumn();
                            // Fields are set only when non-empty, so empty values leave whatever
                            // RecommendColumn and VodContent hold by default. getString still
                            // throws on a missing key, which ends the whole parse in the catch
                            // block.
                            if (!TextUtils.isEmpty(jsonObject.getString("columncode"))) {
                                recommendColumn.columnCode = jsonObject.getString("columncode");
                            }
                            // A missing contentlist throws and aborts the parse, but columns
                            // already appended stay in the list for initRecommandVideo.
                            JSONArray contentlist = jsonObject.getJSONArray("contentlist");
                            if (!(contentlist == null || contentlist.length() == 0)) {
                                for (j = 0; j < contentlist.length(); j++) {
                                    JSONObject jsonObjectContent = (JSONObject) contentlist.get(j);
                                    VodContent vodContent = new VodContent();
                                    if (!TextUtils.isEmpty(jsonObjectContent.getString("contentcode"))) {
                                        vodContent.setContentCode(jsonObjectContent.getString("contentcode"));
                                    }
                                    if (!TextUtils.isEmpty(jsonObjectContent.getString("posterfilelist"))) {
                                        vodContent.setPosterFileList(jsonObjectContent.getString("posterfilelist"));
                                    }
                                    if (!TextUtils.isEmpty(jsonObjectContent.getString("contentname"))) {
                                        vodContent.setContentName(jsonObjectContent.getString("contentname"));
                                    }
                                    if (!TextUtils.isEmpty(jsonObjectContent.getString("programcode"))) {
                                        vodContent.setProgramCode(jsonObjectContent.getString("programcode"));
                                    }
                                    if (!TextUtils.isEmpty(jsonObjectContent.getString("programcode"))) {
                                        vodContent.setProgramCode(jsonObjectContent.getString("programcode"));
                                    }
                                    if (!TextUtils.isEmpty(jsonObjectContent.getString("contentprodtype"))) {
                                        vodContent.setContentProdType(jsonObjectContent.getString("contentprodtype"));
                                    }
                                    // Items keep the server's order within each column.
                                    recommendColumn.contentList.add(vodContent);
                                }
                            }
                            // Columns are appended in data-array order. The click handlers later
                            // pair each one by index with listSecondColumnName.
                            this.fragment.listsRecommandVideos.add(recommendColumn);
                        }
                    }
                }
                // This runs only after every column has been appended, so the view is drawn from
                // the complete list before isLoadingData is cleared.
                this.fragment.initRecommandVideo();
                this.fragment.refreshLayout.n();
                this.fragment.isLoadingData = false;
            } catch (Exception e) {
                e.printStackTrace();
                this.fragment.initRecommandVideo();
                this.fragment.refreshLayout.n();
                this.fragment.isLoadingData = false;
            }
        } else if ("70119901".equals(returnCode)) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            this.fragment.initRecommandVideo();
            this.fragment.refreshLayout.n();
            this.fragment.isLoadingData = false;
        }
        // Runs after all three branches, including session expiry, so the waiting dialog is
        // dismissed once a reply arrives.
        this.fragment.dismissWaitingDialog();
    }
}
