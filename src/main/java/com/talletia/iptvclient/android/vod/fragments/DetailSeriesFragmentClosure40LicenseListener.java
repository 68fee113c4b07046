package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.iptvclient.player.LicenseUrlListener;

class DetailSeriesFragmentClosure40LicenseListener implements LicenseUrlListener {
    final DetailSeriesFragmentClosure40 this$1;

    DetailSeriesFragmentClosure40LicenseListener(DetailSeriesFragmentClosure40 this$1) {
        this.this$1 = this$1;
    }

    public void onLicenseUrlLoaded(String strUrl, String strPortal, byte[] authorize) {
        Logger.info("DetailSeriesFragment", "ssss=====" + strUrl.toString() + "ssssss1  ====" + strPortal.toString());
    }
}
