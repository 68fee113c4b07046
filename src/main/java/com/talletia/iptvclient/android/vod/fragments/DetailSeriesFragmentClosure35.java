/*
 * Handles the reply to a request that adds the series to favorites, setting the fragment's
 * favorite display to match the outcome. It mirrors the remove-favorite handler with the true and
 * false values swapped.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.talletia.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

import org.greenrobot.eventbus.EventBus;

class DetailSeriesFragmentClosure35 implements SDKFavoriteMgr.OnAddFavoriteReturnListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure35(DetailSeriesFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * "0" passes true to both fragment favorite methods. Code 70119901 only posts a
     * SessionExpiredEvent. Any other code shows retmsg and refreshes the state back to false,
     * since the add did not take effect.
     */
    public void onAddFavoriteReturn(String retcode, String retmsg) {
        if (TextUtils.equals(retcode, "0")) {
            this.fragment.refreshFavoriteState(true);
            this.fragment.updateFavoriteState(true);
        } else if (TextUtils.equals(retcode, "70119901")) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            AlertManager.getInstance().showMessage(retmsg);
            this.fragment.refreshFavoriteState(false);
        }
    }
}
