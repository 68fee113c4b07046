/*
 * Mirrors the add-favourite callback for removal. When the return code is "0", the fragment's
 * favourite flag, its channel and the button icon switch to the unfavourited state. The first
 * ChannelCache entry with the same channel code is also set to "0". Any other code, including
 * null, logs the message and shows the delete-failure alert, and nothing changes.
 */
package com.talletia.iptvclient.android.tv.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.data.ChannelCache;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.channel.Channel;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;

import java.util.ArrayList;

/**
 * 取消收藏接口回调
 */
class DetilTvNewFragmentClosure7 implements SDKFavoriteMgr.OnDelFavoriteReturnListener {

    final DetilTvNewFragment fragment;
    /**
     * Source of the channel code used to find the cache entry; the fragment's own mChannel is
     * updated separately.
     */
    final ChannelDetail channel;

    DetilTvNewFragmentClosure7(DetilTvNewFragment detilTvNewFragment, ChannelDetail detail) {
        this.fragment = detilTvNewFragment;
        this.channel = detail;
    }

    @Override
    public void onDelFavoriteReturn(String retCode, String retMsg) {
        if (!"0".equals(retCode)) {
            Logger.error(fragment.STR_LOG_TAG, retMsg);
            AlertManager.getInstance().showMessage(R.string.del_favourite_msg);
        } else {
            fragment.mbIsFavorited = false;
            fragment.mChannel.setIsfavourite("0");
            fragment.mivewFav.setImageDrawable(fragment.getResources().getDrawable(
                    R.drawable.bottom_btn_unfav_style)
            );
            //需要将全部频道列表里面的收藏信息修改一下
            ArrayList<Channel> list = ChannelCache.getInstance().getAllChannels();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Channel channel1 = list.get(i);
                    if (channel.getChannelcode().equals(channel1.getChannelcode())) {
                        Logger.debug(fragment.STR_LOG_TAG, "update favorite states in all channel alstList");
                        channel1.setIsfavourite("0");
                        // Ends the method after one update; a null cache list or no match leaves
                        // the cache untouched.
                        return;
                    }
                }
            }
        }
    }
}
