/*
 * Handles the first-content response for the joined music columns. It rebuilds
 * listsRecommandMusics with one RecommendColumn per returned data entry, each holding VodContent
 * items for that column's content list, and then renders them with initRecommandVideo. Every path
 * except the session-expired code also calls the refresh layout's n method and clears
 * isLoadingData, and afterwards the waiting dialog is dismissed.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr4CELLC;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodContent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class MusicFragmentClosure6 implements SDKVodMgr4CELLC.OnFirstContentListReturnListener {
    final MusicFragment musicFragment;

    MusicFragmentClosure6(MusicFragment fragment) {
        this.musicFragment = fragment;
    }

    @Override
    public void onFirstContentListReturn(String returncode, String errormsg, String data) {
        Logger.debug("MusicFragment", "getFirstContentList returncode=" + returncode + ";errormsg" + errormsg + ";data=" + data);
        // The list is created on first use and emptied otherwise, so a failed or session-expired
        // response leaves it empty rather than showing earlier columns.
        if (this.musicFragment.listsRecommandMusics == null) {
            this.musicFragment.listsRecommandMusics = new ArrayList<>();
        } else {
            this.musicFragment.listsRecommandMusics.clear();
        }
        if ("0".equals(returncode)) {
            try {
                JSONArray datas = new JSONObject(data).getJSONArray("data");
                if (!(datas == null || datas.length() == 0)) {
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject dataChild = (JSONObject) datas.get(i);
                        if (dataChild != null) {
                            RecommendColumn reCol = new RecommendColumn();
                            // columncode is read with getString, which throws when the key is
                            // missing. The empty check only skips empty values, which leaves
                            // columnCode unset.
                            if (!TextUtils.isEmpty(dataChild.getString("columncode"))) {
                                reCol.columnCode = dataChild.getString("columncode");
                            }
                            // A missing contentlist throws and ends the parse. An empty
                            // contentlist still adds the column, with no contents.
                            JSONArray contentlist = dataChild.getJSONArray("contentlist");
                            if (!(contentlist == null || contentlist.length() == 0)) {
                                for (int j = 0; j < contentlist.length(); j++) {
                                    JSONObject ob = (JSONObject) contentlist.get(j);
                                    VodContent content = new VodContent();
                                    // All five fields are read with getString, so a single missing
                                    // key in any item stops parsing there. The catch below then
                                    // renders only the columns added before that item.
                                    if (!TextUtils.isEmpty(ob.getString("contentcode"))) {
                                        content.setContentCode(ob.getString("contentcode"));
                                    }
                                    if (!TextUtils.isEmpty(ob.getString("posterfilelist"))) {
                                        content.setPosterFileList(ob.getString("posterfilelist"));
                                    }
                                    if (!TextUtils.isEmpty(ob.getString("contentname"))) {
                                        content.setContentName(ob.getString("contentname"));
                                    }
                                    if (!TextUtils.isEmpty(ob.getString("programcode"))) {
                                        content.setProgramCode(ob.getString("programcode"));
                                    }
                                    if (!TextUtils.isEmpty(ob.getString("contentprodtype"))) {
                                        content.setContentProdType(ob.getString("contentprodtype"));
                                    }
                                    // Items keep their response order within each column.
                                    reCol.contents.add(content);
                                }
                            }
                            // Columns are added in response order, and the click handlers look up
                            // this list and listDynamicColumnName by the same position.
                            this.musicFragment.listsRecommandMusics.add(reCol);
                        }
                    }
                }
                this.musicFragment.initRecommandVideo();
                this.musicFragment.refreshLayout.n();
                this.musicFragment.isLoadingData = false;
            } catch (Exception e) {
                e.printStackTrace();
                // Whatever was parsed before the error is still rendered.
                this.musicFragment.initRecommandVideo();
                this.musicFragment.refreshLayout.n();
                this.musicFragment.isLoadingData = false;
            }
        } else if ("70119901".equals(returncode)) {
            // Only the session event is posted here; the view is not redrawn and isLoadingData
            // keeps its value.
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            this.musicFragment.initRecommandVideo();
            this.musicFragment.refreshLayout.n();
            this.musicFragment.isLoadingData = false;
        }
        // This runs after all three branches, including the session-expired one.
        this.musicFragment.dismissWaitingDialog();
    }
}
