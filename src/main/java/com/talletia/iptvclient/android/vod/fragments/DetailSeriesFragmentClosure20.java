/*
 * Handles the user detail reply sent after an episode is picked in the episode list. It parses the
 * JSON, saves the account status through DeviceUtils and reads it back. For the states that allow
 * it, it makes the picked episode current and refreshes the view. A failed request, unparsable
 * JSON, a null status or an unlisted state all end without any message.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.account.model.UserDetailBean;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.vod.EpisodeInfo;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

/**
 * 点击选集监听
 */
class DetailSeriesFragmentClosure20 implements SDKUserMgr4CELLC.OnUserDetailReturnListener {
    final DetailSeriesFragment fragment;
    final EpisodeInfo episode;
    final boolean bIsNewPlay;

    /**
     * The picked episode and the play flag are held until the reply arrives, so the episode that
     * becomes current is the one chosen at request time.
     */
    DetailSeriesFragmentClosure20(DetailSeriesFragment fragment, EpisodeInfo episode, boolean bIsNewPlay) {
        this.fragment = fragment;
        this.episode = episode;
        this.bIsNewPlay = bIsNewPlay;
    }

    @Override
    public void onUserDetailReturn(String returncode, String errormsg,
                                   String resultJson) {
        Logger.debug("DetailSeriesFragment", "returncode = " + returncode + " errormsg = " + errormsg + " resultJson = " + resultJson);
        if (TextUtils.equals("0", returncode)) {
            UserDetailBean userDetailBean = null;
            Gson gson = new Gson();
            try {
                userDetailBean = gson
                        .fromJson(resultJson, UserDetailBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A null bean leaves the current episode unchanged and shows nothing.
            if (userDetailBean == null) {
                // 账号解析失败
            } else {
                // update account type
                String status = userDetailBean.getStatus();
                if (status != null) {
                    DeviceUtils.setAccountStatus(status);
                    String accountState = DeviceUtils.getAccountStatus();

                    // The current episode must be set before updateViewInfo, because the refresh
                    // works from mCurrentEpisode.
                    if (TextUtils.equals(accountState, "1")) {
                        fragment.mCurrentEpisode = episode;
                        fragment.updateViewInfo(bIsNewPlay);
                    } else if (TextUtils.equals(accountState, "11")) {
                        // State "11" keeps the previous episode and only shows the not-activated
                        // toast. State "13" below behaves the same way.
                        AlertManager
                                .getInstance().showToast(R.string.acount_not_activated);

                    } else if (TextUtils.equals(accountState, "12")) {
                        // State "12" is treated like state "1" here: the episode is selected and
                        // the view updated, with no dialog shown.
                        fragment.mCurrentEpisode = episode;
                        fragment.updateViewInfo(bIsNewPlay);
                    } else if (TextUtils.equals(accountState, "13")) {
                        // 账号已失效
                        AlertManager
                                .getInstance().showToast(R.string.acount_not_activated);
                    }
                }
            }
        }

    }
}
