/*
 * License callback for an episode download. It logs only the returned URL and portal strings and
 * leaves the authorize bytes unused.
 */
package com.talletia.iptvclient.android.vod.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.iptvclient.player.LicenseUrlListener;

class DetailSeriesFragmentClosure40LicenseListener implements LicenseUrlListener {
    final DetailSeriesFragmentClosure40 parent;

    DetailSeriesFragmentClosure40LicenseListener(DetailSeriesFragmentClosure40 parent) {
        this.parent = parent;
    }

    public void onLicenseUrlLoaded(String strUrl, String strPortal, byte[] authorize) {
        Logger.info("DetailSeriesFragment", "ssss=====" + strUrl.toString() + "ssssss1  ====" + strPortal.toString());
    }
}
