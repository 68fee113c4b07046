/*
 * Takes the same path as the channel ad listener, but for the SDK's OnRChannelAdsReturnListener
 * callback: the ad XML is parsed by AdsResponseParser into AdsData for the launcher's handleAds.
 */
package com.talletia.iptvclient.android.player.launcher;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.player.model.AdsData;
import com.talletia.sdkads.SDKAdMgr;

class RChannelAdsListener implements SDKAdMgr.OnRChannelAdsReturnListener {
    final PlayerLauncher launcher;

    RChannelAdsListener(PlayerLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onRChannelAdsReturn(int returncode, String errorMsg, String dataXml) {
        Logger.info(PlayerLauncher.TAG, "queryTvoDAds():--->>> returncode = " + returncode + "errorMsg is " + errorMsg + "dataXml is " + dataXml);
        AdsResponseParser parser = new AdsResponseParser();
        // The cast expects parse to return AdsData here; returncode is only logged and never
        // checked.
        AdsData data = (AdsData) parser.parse(dataXml);
        this.launcher.handleAds(data);
    }
}
