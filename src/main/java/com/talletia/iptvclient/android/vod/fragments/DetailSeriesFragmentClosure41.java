/*
 * Handles the authorization result for downloading series items. On success it dismisses the
 * waiting dialog and starts the download task. Both failure paths refresh the user state through
 * DeviceUtils, and a listener then picks the next step from the new state.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthSuccRspInfo;
import com.talletia.androidsdk.service.bean.Product;
import com.talletia.iptvclient.android.common.javabean.vod.VodSeries;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.util.List;

class DetailSeriesFragmentClosure41 implements SDKAuthMgr.OnDoAuthReturnListener {
    /**
     * The series head, kept so the product-not-passed listener can pass it to doOrderToDownlaod.
     */
    final VodSeries headInfo;
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure41(DetailSeriesFragment fragment, VodSeries vodSeries) {
        this.fragment=fragment;
        this.headInfo = vodSeries;
    }

    public void onDoAuthSuccReturn(AuthSuccRspInfo authSuccRspInfo) {
        Logger.info("DetailSeriesFragment", "authDownloadItems onDoAuthSuccReturn");
        this.fragment.dismissWaitingDialog();
        this.fragment.toDownlaodTask();
    }

    /**
     * The waiting dialog is not dismissed here. The product-not-passed listener dismisses it once
     * the user state update succeeds. errorcode, errormsg and the product list are not read.
     */
    public void onDoAuthNotPassProductListReturn(String errorcode, String errormsg, List<Product> list) {
        Logger.info("DetailSeriesFragment", "authDownloadItems onDoAuthNotPassProductListReturn");
        DeviceUtils.UserStateListener listener = new DetailSeriesFragmentClosure41NotPassListener(this);
        DeviceUtils.updateUserState(listener);
    }

    /**
     * This path dismisses the dialog before the state update, so its listener does not dismiss it.
     */
    public void onDoAuthOtherFailReturn(String errorcode, String errormsg) {
        Logger.info("DetailSeriesFragment", "authDownloadItems onDoAuthNotPassProductListReturn");
        this.fragment.dismissWaitingDialog();
        DeviceUtils.updateUserState(new DetailSeriesFragmentClosure41OtherFailListener(this));
    }
}
