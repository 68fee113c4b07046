/*
 * Forwards a banner ad download's return code, error message and file path unchanged to the banner
 * listener given at construction.
 */
package com.talletia.sdkads;

import com.talletia.androidsdk.http.download.IHttpDownloadListener;

class BannerAdsDownloadListener implements IHttpDownloadListener {

    final SDKAdMgr.OnBannerAdsReturnListener listener;
    final SDKAdMgr mgr;
    BannerAdsDownloadListener(SDKAdMgr mgr, SDKAdMgr.OnBannerAdsReturnListener listener){
        this.mgr = mgr;
        this.listener = listener;
    }

    public void onDownloadReturn(int returncode, String errorMsg, String filePath) {
        listener.onBannerAdsReturn(returncode, errorMsg, filePath);
    }
}
