/*
 * Handles the reply to an add-favourite request for one channel. Return code "0" counts as
 * success: the fragment's favourite flag, its current channel and the favourite button icon switch
 * to the favourited state. The entry with the same channel code in the shared ChannelCache list is
 * also set to "1". Any other code logs the message and shows an error alert, and no state changes.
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
 * 添加收藏的回调
 */
class DetilTvNewFragmentClosure6 implements SDKFavoriteMgr.OnAddFavoriteReturnListener {

    final DetilTvNewFragment fragment;
    final ChannelDetail channel;

    DetilTvNewFragmentClosure6(DetilTvNewFragment fragment2, ChannelDetail detail) {
        this.fragment = fragment2;
        this.channel = detail;
    }

    @Override
    public void onAddFavoriteReturn(String retCode, String retMsg) {
        // Calling equals on the literal means a null retCode counts as a failure instead of
        // throwing.
        if (!"0".equals(retCode)) {
            Logger.error(fragment.STR_LOG_TAG, retMsg);
            AlertManager.getInstance().showMessage(R.string.add_favourite_msg5);
        } else {
            fragment.mbIsFavorited = true;
            fragment.mChannel.setIsfavourite("1");
            fragment.mivewFav.setImageDrawable(fragment._mActivity.getResources()
                    .getDrawable(R.drawable.bottom_btn_fav_style));
            //需要将全部频道列表里面的收藏信息修改一下
            ArrayList<Channel> list = ChannelCache.getInstance().getAllChannels();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Channel channel1 = list.get(i);
                    if (channel.getChannelcode().equals(channel1.getChannelcode())) {
                        Logger.debug(fragment.STR_LOG_TAG, "update favorite states in all channel alstList");
                        channel1.setIsfavourite("1");
                        // Returns at the first entry with a matching code, so only one cache entry
                        // is updated even if codes repeat.
                        return;
                    }
                }
            }
        }
    }
}
