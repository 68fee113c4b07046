/*
 * Collects the answers to the package's VOD list requests. Each answer, whether it succeeds or
 * fails, increments the fragment's flagNum counter, and a successful answer with items becomes one
 * RecommendColumn appended to listsVideos. When the counter reaches the number of column codes,
 * the channel column is requested, and loading continues in the channel list handler.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.util.Log;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.recommend.RecommendColumn;
import com.talletia.iptvclient.android.common.javabean.vod.VodProgramInfo;

import org.json.JSONArray;
import org.json.JSONObject;

class PackageSecondFragmentNewClosure6 implements SDKVodMgr.OnVodListReturnListener {
    final PackageSecondFragmentNew fragment;

    PackageSecondFragmentNewClosure6(PackageSecondFragmentNew fragment) {
        this.fragment = fragment;
    }

    /**
     * The method synchronizes on this listener object, so the counter update and the completion
     * check are serialized only among calls on the same instance.
     */
    @Override
    public synchronized void onVodListReturn(String returnCode, String errorMsg, String data) {
        Logger.debug("PackageSecondFragment", "returncode=" + returnCode + ";errormsg" + errorMsg + ";data=" + data);
        // The count is taken before parsing, so failed and malformed answers still count toward
        // the total; otherwise the channel request below would never be reached.
        this.fragment.flagNum++;
        if ("0".equals(returnCode)) {
            try {
                JSONObject response = new JSONObject(data);
                RecommendColumn message = new RecommendColumn();
                JSONArray jsonArray = response.getJSONArray("data");
                if (jsonArray != null && jsonArray.length() != 0) {
                    for (int k = 0; k < jsonArray.length(); k++) {
                        VodProgramInfo info = VodProgramInfo.fromJson((JSONObject) jsonArray.get(k));
                        message.contentList.add(info);
                    }
                    // Columns are appended in the order answers arrive. Empty answers add nothing,
                    // so listsVideos can hold fewer entries than columnCodeList.
                    this.fragment.listsVideos.add(message);
                    this.fragment.refreshLayout.n();
                }
                // This debug log reads the first item of the first column. If listsVideos or that
                // column is still empty, the read throws and control goes to the catch, which
                // makes the same refresh-layout calls as a failed answer.
                Log.d("999999", "二级页面第一个栏目下的数据个数" + ((RecommendColumn) this.fragment.listsVideos.get(0)).contentList.size() + ",数据名称叫" + ((RecommendColumn) this.fragment.listsVideos.get(0)).contentList.get(0).getColumnCode());
            } catch (Exception e) {
                Logger.error("PackageSecondFragment", e.getMessage());
                this.fragment.refreshLayout.n();
                this.fragment.refreshLayout.a(true);
            }
        } else {
            this.fragment.refreshLayout.n();
            this.fragment.refreshLayout.a(true);
        }
        // All VOD columns have answered, the channel column comes next
        if (this.fragment.flagNum == this.fragment.columnCodeList.size()) {
            Logger.debug("PackageSecondFragment", "channelColumnCode:::::" + this.fragment.channelcolumncode);
            this.fragment.getChannelListByColumn(this.fragment.channelcolumncode);
        }
    }
}
