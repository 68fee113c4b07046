/*
 * Handles the reply to a request that removes the series from favorites, setting the fragment's
 * favorite display to match the outcome. The remove-favorite SDK call invokes it with a return
 * code and a message.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

import org.greenrobot.eventbus.EventBus;

class DetailSeriesFragmentClosure34 implements SDKFavoriteMgr.OnDelFavoriteReturnListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure34(DetailSeriesFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * "0" passes false to both fragment favorite methods. Code 70119901 only posts a
     * SessionExpiredEvent and leaves the display as it was. Any other code shows retmsg and
     * refreshes the state back to true, because the series is still a favorite.
     */
    public void onDelFavoriteReturn(String retcode, String retmsg) {
        if (TextUtils.equals(retcode, "0")) {
            this.fragment.refreshFavoriteState(false);
            this.fragment.updateFavoriteState(false);
        } else if (TextUtils.equals(retcode, "70119901")) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            AlertManager.getInstance().showMessage(retmsg);
            this.fragment.refreshFavoriteState(true);
        }
    }
}
