/*
 * Handles the user detail reply that arrives before a series episode plays. It parses the JSON
 * into a UserDetailBean and saves the account status through DeviceUtils. It then reads the status
 * back to choose a branch. Status "1" goes on to order checks and playback, while "11", "12", "13"
 * and any other value show an alert. Every path that does not reach playback or ordering dismisses
 * the fragment's waiting dialog, so the caller is expected to have shown it already.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.account.model.UserDetailBean;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.time.DateParser;

/**
 * 获取用户信息的监听类
 */
class DetailSeriesFragmentClosure10 implements SDKUserMgr4CELLC.OnUserDetailReturnListener {
    final DetailSeriesFragment fragment;
    /**
     * Captured when the request is made and passed unchanged into every skipToPlayerFragment call
     * below.
     */
    final boolean mbIsNewPlay;

    DetailSeriesFragmentClosure10(DetailSeriesFragment fragment, boolean mbIsNewPlay) {
        this.fragment = fragment;
        this.mbIsNewPlay = mbIsNewPlay;
    }

    @Override
    public void onUserDetailReturn(String returncode, String errormsg, String resultJson) {
        Logger.debug("DetailSeriesFragment", "returncode = " + returncode + " errormsg = " + errormsg + " resultJson = " + resultJson);
        // Any non-"0" return code goes to the final else, which only dismisses the waiting dialog
        // and shows no message.
        if (TextUtils.equals("0", returncode)) {
            UserDetailBean userDetailBean = null;
            Gson gson = new Gson();
            try {
                userDetailBean = gson
                        .fromJson(resultJson, UserDetailBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // The bean stays null when the JSON is malformed and the exception is swallowed, or
            // when Gson returns null for a null or empty input.
            if (userDetailBean == null) {
                // 账号解析失败
                Logger.debug("DetailSeriesFragment", "userDetail analyse failed");
                fragment.dismissWaitingDialog();
            } else {
                // update account type
                String status = userDetailBean.getStatus();
                // A null status skips every branch, so no dialog is dismissed and nothing else
                // happens for this reply.
                if (status != null) {
                    DeviceUtils.setAccountStatus(status);
                    // The status is read back through DeviceUtils rather than used from the bean,
                    // so the branches below test whatever value DeviceUtils holds after the set.
                    String accountState = DeviceUtils.getAccountStatus();

                    if (TextUtils.equals(accountState, "1")) {
                        // An item that still needs ordering hides the player and stops any running
                        // playback before the order flow opens. The old stream therefore does not
                        // keep playing behind the order dialog.
                        if (fragment.checkIsNeedOrder()) {
                            fragment.mllayoutPlayer.setVisibility(View.GONE);
                            if (fragment.mPlayerFragment != null) {
                                //stop veplayer
                                fragment.mPlayerFragment.stopPlay();
                            }
                            fragment.doOrder(true, "-1");
                        } else {
                            fragment.mllayoutPlayer.setVisibility(View.VISIBLE);
                            // A missing or empty URL list is treated as an unreleased program and
                            // ends the callback after the toast.
                            if (fragment.malstMultiplePlayUrls == null || fragment.malstMultiplePlayUrls.isEmpty()) {
                                Logger.debug("DetailSeriesFragment", "play params is null or empty,return");
                                AlertManager.getInstance().showToast(R.string.the_series_program_is_not_released);
                                fragment.dismissWaitingDialog();
                                return;
                            } else {
                                /*
                                * 只要任意一个播放地址不为空，就认为可以播放
                                *
                                * */
                                if (fragment.malstMultiplePlayUrls != null && fragment.malstMultiplePlayUrls.size() > 0) {

                                    // The non-empty play URLs are concatenated only to test
                                    // whether any of them exists. For example, URLs "", "a" and ""
                                    // give "a", whose length 1 sets the flag.
                                    String mPlayUrllen = "";
                                    for (int i = 0; i < fragment.malstMultiplePlayUrls.size(); i++) {
                                        if (!TextUtils.isEmpty(fragment.malstMultiplePlayUrls.get(i).getPlayurl())) {
                                            mPlayUrllen = mPlayUrllen + fragment.malstMultiplePlayUrls.get(i).getPlayurl();
                                        }
                                    }
                                    if (mPlayUrllen.length() > 0) {
                                        // The flag is only ever set to true here, so a true value
                                        // left by an earlier call stays in place even when every
                                        // current URL is empty.
                                        fragment.mbPlayurlFlag = true;
                                    }
                                }

                                // When no URL is usable, the release status chooses the toast. A
                                // status of "0" gives the not-released message, and any other
                                // value gives the trailer-only message.
                                if (!fragment.mbPlayurlFlag) {
                                    if (fragment.mHeadInfo.getReleaseStatus().equals("0")) {
                                        fragment.dismissWaitingDialog();
                                        AlertManager.getInstance().showToast(R.string.the_series_program_is_not_released);
                                    } else {
                                        fragment.dismissWaitingDialog();
                                        AlertManager.getInstance().showToast(R.string.not_online_watch_the_trialer);
                                    }
                                    return;
                                } else {
                                    // A preview duration that is empty or "0" turns previews off,
                                    // which sends an item that needs ordering straight to doOrder.
                                    String previewdur = AppConfig.getValue(
                                            "VOD_Preview_Duration");
                                    if (TextUtils.equals(accountState, "1")) {
                                        if (fragment.mCurrentEpisode != null) {
                                            // mbIsMusic is decided from the current episode's
                                            // parsed duration before the order check, because it
                                            // also blocks the preview path. A parsed value of 25
                                            // gives false, while 8 or 10 gives true. When there is
                                            // no current episode or the duration is empty, the
                                            // previous mbIsMusic value is kept.
                                            String duration = DateParser
                                                    .parseDuration(fragment.mCurrentEpisode.duration,
                                                            "HH:mm:ss");

                                            if (!TextUtils
                                                    .isEmpty(duration)) {
                                                if (Integer
                                                        .parseInt(duration) > 10) {
                                                    // 大于10秒的可以预览
                                                    fragment.mbIsMusic = false;
                                                } else {
                                                    fragment.mbIsMusic = true;
                                                }
                                            }
                                        }
                                        // Ordering is checked a second time here. This covers the
                                        // same item reaching this point after the URL checks, and
                                        // it chooses between the preview path, the order dialog
                                        // and full playback.
                                        if (fragment.checkIsNeedOrder()) {
                                            if (!TextUtils.isEmpty(previewdur)
                                                    && !TextUtils.equals("0",
                                                    previewdur) && !fragment.mbIsMusic) {
                                                // The final argument true starts playback as a
                                                // preview of an unordered item. The return skips any
                                                // further work.
                                                fragment.skipToPlayerFragment(
                                                        3, mbIsNewPlay, true);
                                                return;
                                            } else {
                                                fragment.doOrder(true, "-1");
                                            }
                                        } else {
                                            // Ordering is not needed, so playback starts in full
                                            // mode with the final argument false.
                                            fragment.skipToPlayerFragment(3, mbIsNewPlay, false);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (TextUtils.equals(accountState, "11")) {
                        fragment.dismissWaitingDialog();
                        AlertManager
                                .getInstance().showToast(R.string.acount_not_activated);
                    } else if (TextUtils.equals(accountState, "12")) {
                        fragment.dismissWaitingDialog();
                        // State "12" opens a dialog from AlertDialogHelper on the fragment's
                        // activity instead of a toast.
                        AlertDialogHelper.show(fragment._mActivity, true);
                    } else if (TextUtils.equals(accountState, "13")) {
                        fragment.dismissWaitingDialog();
                        AlertManager
                                .getInstance().showToast(R.string.acount_not_activated);
                    } else {
                        // 账号已失效
                        fragment.dismissWaitingDialog();
                        AlertManager
                                .getInstance().showToast(R.string.acount_not_activated);
                    }
                }
            }
        } else {
            fragment.dismissWaitingDialog();
        }
    }
}
