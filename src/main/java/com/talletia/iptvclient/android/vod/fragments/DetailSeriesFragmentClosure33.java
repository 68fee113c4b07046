/*
 * Receives the server's answer to a star rating sent from the series detail fragment, keeping the
 * rating string that was sent so the detail view can show it once the rating is accepted.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.service.community.SDKCommunityMgr;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;

class DetailSeriesFragmentClosure33 implements SDKCommunityMgr.OnStarRatingReturnListener {
    final String localstarRating;
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure33(DetailSeriesFragment fragment, String localstarRating) {
        this.fragment = fragment;
        this.localstarRating = localstarRating;
    }

    @Override
    public void onStarRatingReturn(int result, String info) {
        // A result of 0 refreshes the detail view with the stored rating truncated to an int, so
        // "7.0" shows as 7, and then confirms success; when mvewDetailInfo is null nothing is
        // shown.
        if (result == 0) {
            if (this.fragment.mvewDetailInfo != null) {
                float rationRate = Float.parseFloat(this.localstarRating);
                this.fragment.mvewDetailInfo.refreshRating((int) rationRate);
                AlertManager.getInstance().show(R.string.rating_success);
            }
        } else if ("70119901".equals(String.valueOf(result))) {
            EventBus.getDefault().post(new SessionExpiredEvent());
        }
    }
}
