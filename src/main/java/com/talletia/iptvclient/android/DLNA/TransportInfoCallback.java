/*
 * Checks the set-top box's reported transport info before asking what it is playing. Only a
 * returncode of "0", a state other than NO_MEDIA_PRESENT and a status of "OK" lead to the
 * fragment's queryPlayingInfo. Any other mix resets the shake helper and logs a warning.
 */
package com.talletia.iptvclient.android.DLNA;

import com.talletia.androidsdk.log.Logger;

class TransportInfoCallback implements DlnaManager.TransportInfoListener {
    TransportInfoCallback(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void onTransportInfo(String returncode, String currentTransportState, String currentTransportStatus) {
        Logger.debug("RemoteControlFragment", "queryTransportInfo: returncode=" + returncode);
        Logger.debug("RemoteControlFragment", "queryTransportInfo: currentTransportState=" + currentTransportState);
        Logger.debug("RemoteControlFragment", "queryTransportInfo: currentTransportStatus=" + currentTransportStatus);
        // Example: "0", "PLAYING", "OK" passes; the same with state "NO_MEDIA_PRESENT" or status
        // "ERROR" is rejected.
        if (!(
                returncode.equals("0")
                        && !((String) currentTransportState).equals("NO_MEDIA_PRESENT")
                        && ((String) currentTransportStatus).equals("OK"))) {
            this.fragment.shakeHelper.reset();
            Logger.warn("RemoteControlFragment", "queryTransportInfo: STB status is wrong.");
        } else {
            Logger.debug("RemoteControlFragment", "queryTransportInfo: STB state is OK!");
            this.fragment.queryPlayingInfo();
        }
    }

}
