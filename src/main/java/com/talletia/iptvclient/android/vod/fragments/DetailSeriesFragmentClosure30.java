/*
 * Handles the user-detail response behind the download action of the series detail fragment. After
 * a successful parse it stores the subscriber status and then picks one outcome: start an order,
 * ask the user to log in, report the series as not released, or open the download view. The checks
 * run in a fixed order: the order check first, then mbIsdownloadReady, then mHeadInfo, and inside
 * that the login state and status.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.account.model.UserDetailBean;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;

class DetailSeriesFragmentClosure30 implements SDKUserMgr4CELLC.OnUserDetailReturnListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure30(DetailSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserDetailReturn(String returnCode, String errormsg, String resultJson) {
        Logger.log("DetailSeriesFragment", "returncode = " + returnCode + " errormsg = " + errormsg + " resultJson = " + resultJson);
        UserDetailBean userDetailBean = null;
        // Only a "0" return code with JSON that parses and a non-null status gets past this point;
        // anything else ends silently.
        if (TextUtils.equals("0", returnCode)) {
            Gson gson = new Gson();
            try {
                userDetailBean = gson.fromJson(resultJson, UserDetailBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (userDetailBean != null) {
                String subscriberStatus = userDetailBean.getStatus();
                if (subscriberStatus != null) {
                    DeviceUtils.setSubscriberStatus(subscriberStatus);
                    // A logged-in user with status "1" for whom checkIsNeedOrder returns true goes
                    // straight to doOrder(false, "-1"), before download readiness is looked at.
                    if (this.fragment.mPreference.isLoggedIn() && TextUtils.equals(DeviceUtils.getSubscriberStatus(), "1")
                            && this.fragment.checkIsNeedOrder()) {
                        this.fragment.doOrder(false, "-1");
                    } else if (!this.fragment.mbIsdownloadReady) {
                        if (!this.fragment.mPreference.isLoggedIn()) {
                            LoginNewFragment.setRefreshListener(this.fragment);
                            AlertDialogHelper.showLoginDialog(this.fragment._mActivity);
                        } else {
                            Logger.log("DetailSeriesFragment", "mbIsdownloadReady");
                            AlertManager.getInstance().show(R.string.the_series_program_is_not_released);
                        }
                    } else if (this.fragment.mHeadInfo != null) {
                        if (this.fragment.mPreference.isLoggedIn()) {
                            String localstatus = DeviceUtils.getSubscriberStatus();
                            // For status "1" the order check is made again, and showDownloadView
                            // is reached only when checkIsNeedOrder returns false on this call.
                            if (TextUtils.equals(localstatus, "1")) {
                                if (this.fragment.checkIsNeedOrder()) {
                                    this.fragment.doOrder(false, "-1");
                                } else {
                                    this.fragment.showDownloadView();
                                }
                            } else if (TextUtils.equals(localstatus, "11")) {
                                AlertManager.getInstance().show(R.string.acount_not_activated);
                            } else if (TextUtils.equals(localstatus, "12")) {
                                // Status "12" opens the status dialog, while "11" and "13" share
                                // the not-activated alert; any other status does nothing.
                                AlertDialogHelper.showStatusDialog(this.fragment._mActivity, Boolean.valueOf(true));
                            } else if (TextUtils.equals(localstatus, "13")) {
                                AlertManager.getInstance().show(R.string.acount_not_activated);
                            }
                        } else {
                            // Logged out with the download ready: the same refresh-listener
                            // registration and login dialog as in the not-ready case.
                            LoginNewFragment.setRefreshListener(this.fragment);
                            AlertDialogHelper.showLoginDialog(this.fragment._mActivity);
                        }
                    }
                }
            }
        }
    }
}
