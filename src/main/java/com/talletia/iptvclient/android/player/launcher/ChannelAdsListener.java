/*
 * Receives channel ad data from the ad SDK as XML, parses it with AdsResponseParser into AdsData
 * and passes it to the launcher's handleAds.
 */
package com.talletia.iptvclient.android.player.launcher;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.player.model.AdsData;
import com.talletia.sdkads.SDKAdMgr;

class ChannelAdsListener implements SDKAdMgr.OnChannelAdsReturnListener {
    final PlayerLauncher launcher;

    ChannelAdsListener(PlayerLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onChannelAdsReturn(int returncode, String errorMsg, String dataXml) {
        Logger.info(PlayerLauncher.TAG, "queryTvAds():--->>> returncode = " + returncode + "errorMsg is " + errorMsg + "dataXml is " + dataXml);

        AdsResponseParser parser = new AdsResponseParser();

        // The return code is only logged; the XML is parsed and handed on whatever it says.
        AdsData data = (AdsData) parser.parse(dataXml);
        this.launcher.handleAds(data);
    }
}
