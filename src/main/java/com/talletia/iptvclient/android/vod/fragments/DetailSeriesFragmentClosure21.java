/*
 * Receives the SDK's series child-list result and, when the code is "0", hands the raw result
 * string with the captured list, click flag and header series to the owning fragment for parsing;
 * any other code is logged and ends the callback, and one code also posts a session-expired event.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取剧集列表的监听类
 */
class DetailSeriesFragmentClosure21 implements SDKVodMgr.OnSeriesChildListReturnListener {
    final DetailSeriesFragment fragment;
    final VodSeries headInfo;
    /**
     * Passed unchanged to fillEpisodeInfo; this class never reads or modifies it.
     */
    final ArrayList mlist;
    final boolean isItemClick;

    DetailSeriesFragmentClosure21(DetailSeriesFragment fragment, ArrayList mlist, boolean isItemClick, VodSeries headInfo) {
        this.fragment = fragment;
        this.mlist = mlist;
        this.isItemClick = isItemClick;
        this.headInfo = headInfo;
    }

    @Override
    public void onSeriesChildListReturn(String errorCode, String errorMsg, String resultObject) {
        Logger.debug("DetailSeriesFragment", "getserieschildlist== : " + resultObject);
        // TextUtils.equals treats a null errorCode as unequal to "0", so null is handled as a
        // failure.
        if (!TextUtils.equals("0", errorCode)) {
            Logger.error("DetailSeriesFragment", "errorcode " + errorCode + "  errormsg is " + errorMsg);
            //返回错误码70119901，通知会话过期
            if ("70119901".equals(errorCode)) {
                EventBus.getDefault().post(new SessionExpiredEvent());
            }
            return;
        }

        //*******解析获取的json数据
        fragment.fillEpisodeInfo(resultObject, mlist, isItemClick, headInfo);
    }
}
