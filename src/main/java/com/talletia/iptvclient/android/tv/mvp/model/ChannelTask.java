/*
 * Builds request parameters for the channel list and channel detail queries, sends them through
 * one SDKChannelMgr, and turns each asynchronous reply into a call on the given callback. A reply
 * with return code "0" is decoded with Gson, and the decoded bean's own returncode then decides
 * between success and failure. Every failure reaches the callback as one message string: a fixed
 * parse-failure text, the bean's errormsg, the code "70119901" itself, or the reply's errmsg.
 */
package com.talletia.iptvclient.android.tv.mvp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.iptvclient.android.tv.mvp.ChannelMVPContract;
import com.talletia.iptvclient.android.tv.mvp.model.bean.ChannelDetailBean;
import com.talletia.iptvclient.android.tv.mvp.model.bean.ChannelListBean;

import java.util.HashMap;

/**
 * 数据层实现类
 *
 */
public class ChannelTask implements ChannelMVPContract.IChannelTask {

    static final String TAG = ChannelTask.class.getName();
    /**
     * The manager is created in the constructor and shared by both queries.
     */
    SDKChannelMgr mSDKChannelMgr;

    public ChannelTask() {
        mSDKChannelMgr = new SDKChannelMgr();
    }

    /**
     * Empty or null paging and sort values fall back to defaults. For example, pageNo null,
     * pageSize "" and sort null send pageno 1, numperpage 500 and ordertype 1. The category is put
     * as given, and mediaservices is sent only when it is non-empty.
     */
    @Override
    public void queryChannelList(String category, String pageNo, String pageSize, String sort, String mediaservices, final ChannelMVPContract.IChannelCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("columncode", category);

        if (!TextUtils.isEmpty(pageNo)) {
            params.put("pageno", pageNo);
        } else {
            params.put("pageno", "1");
        }

        if (!TextUtils.isEmpty(pageSize)) {
            params.put("numperpage", pageSize);
        } else {
            params.put("numperpage", "500");
        }

        if (!TextUtils.isEmpty(sort)) {
            params.put("ordertype", sort);
        } else {
            params.put("ordertype", "1");
        }

        if (!TextUtils.isEmpty(mediaservices)) {
            params.put("mediaservices", mediaservices);
        }

        mSDKChannelMgr.getChannelList(params, new SDKChannelMgr.OnChannelListReturnListener() {
            @Override
            public void onChannelListReturn(String returncode, String errmsg, String resultJson) {
                String msg = "returncode = " + returncode + " errormsg = " + errmsg + " resultJson = " + resultJson;
                Logger.debug(TAG, msg);
                // There are two levels of result: the SDK return code here, then the returncode
                // inside the decoded JSON.
                if ("0".equals(returncode)) {
                    Gson gson = new Gson();
                    ChannelListBean channelListBean = null;
                    try {
                        channelListBean = gson.fromJson(resultJson, ChannelListBean.class);
                    } catch (Exception e) {
                        Logger.error(TAG, "#queryChannelList Gson解析失败");
                    }
                    if (channelListBean == null) {
                        callback.onQueryChannelListFailed("数据解析失败");
                    } else {
                        if ("0".equals(channelListBean.getReturncode())) {
                            callback.onQueryChannelListSuccess(channelListBean);
                        } else {
                            callback.onQueryChannelListFailed(channelListBean.getErrormsg());
                        }
                    }
                } else if ("70119901".equals(returncode)) {
                    callback.onQueryChannelListFailed("70119901");
                } else {
                    callback.onQueryChannelListFailed(errmsg);
                }
            }
        });
    }

    /**
     * This follows the same decoding and failure rules as the list query, but it has no paging or
     * sort defaults. Only channelcode and an optional mediaservices are sent.
     */
    @Override
    public void queryChannelDetailWithURI(String channelocde, String mediaservices, final ChannelMVPContract.IChannelCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelcode", channelocde);
        if (!TextUtils.isEmpty(mediaservices)) {
            params.put("mediaservices", mediaservices);
        }
        mSDKChannelMgr.getChannelDetailWithURl(params, new SDKChannelMgr.OnChannelDetailWithUrlReturnListener() {
            @Override
            public void onChannelDetailWithUrlReturn(String returncode, String errmsg, String msg) {
                Logger.debug(TAG, "returncode= " + returncode + "  errmsg " + errmsg + "  msg " + msg);
                if ("0".equals(returncode)) {
                    Gson gson = new Gson();
                    ChannelDetailBean channelDetailBean = null;
                    try {
                        channelDetailBean = gson.fromJson(msg, ChannelDetailBean.class);
                    } catch (Exception e) {
                        Logger.error(TAG, "#queryChannelDetailWithURI Gson解析失败");
                    }
                    if (channelDetailBean == null) {
                        callback.onQueryChannelDetailWithURIFailed("数据解析失败");
                    } else {
                        if ("0".equals(channelDetailBean.getReturncode())) {
                            callback.onQueryChannelDetailWithURISuccess(channelDetailBean);
                        } else {
                            callback.onQueryChannelDetailWithURIFailed(channelDetailBean.getErrormsg());
                        }
                    }
                } else if ("70119901".equals(returncode)) {
                    callback.onQueryChannelDetailWithURIFailed("70119901");
                } else {
                    callback.onQueryChannelDetailWithURIFailed(errmsg);
                }
            }
        });
    }

}
