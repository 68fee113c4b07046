/*
 * Turns the track URI reported by the set-top box into a query string for the fragment's
 * queryPlayBackJsp. The fragment parses the URI into playParams, which stays stored on the
 * fragment. A pushType of "0" is checked first and builds a mixno/channelcode query; otherwise a
 * playType of "2" or "0" builds a url-based query.
 */
package com.talletia.iptvclient.android.DLNA;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;

class PositionInfoCallback implements DlnaManager.PositionInfoListener {
    PositionInfoCallback(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void onPositionInfo(String trackURI) {
        // A null or empty URI stops here with the shake state reset and no query sent.
        if (TextUtils.isEmpty(trackURI)) {
            fragment.shakeHelper.reset();
            Logger.warn("RemoteControlFragment", "queryPositionInfo: BackplayPostionInfoBean is null.");
        } else {
            Logger.debug("RemoteControlFragment", "In querryPlayBackParameter trackURI=" + trackURI);
            fragment.playParams = fragment.parsePlayParams(trackURI);
            StringBuilder sb = new StringBuilder();
            // Example: pushType "0", mixNo "3", channelCode "101", realTime "5" gives
            // "pushtype=0&mixno=3&channelcode=101&realtime=5&mediaservice=2".
            if (TextUtils.equals("0", this.fragment.playParams.pushType)) {
                sb.append("pushtype=" + this.fragment.playParams.pushType);
                sb.append("&mixno=" + this.fragment.playParams.mixNo);
                sb.append("&channelcode=" + this.fragment.playParams.channelCode);
                sb.append("&realtime=" + this.fragment.playParams.realTime);
                sb.append("&mediaservice=2");
            } else if (TextUtils.equals("2", this.fragment.playParams.playType)) {
                sb.append("pushtype=" + this.fragment.playParams.pushType);
                sb.append("&url=" + this.fragment.playParams.urlFromStb);
                sb.append("&realtime=" + this.fragment.playParams.realTime);
                sb.append("&mediaservice=2");
            } else if (TextUtils.equals("0", this.fragment.playParams.playType)) {
                sb.append("pushtype=" + this.fragment.playParams.pushType);
                sb.append("&url=" + this.fragment.playParams.urlFromStb);
                sb.append("&realtime=" + this.fragment.playParams.realTime);
                sb.append("&mediaservice=2");
            }

            // If no branch matched, this is an empty string, and it is still passed on.
            String playUrlFromSTB = sb.toString();
            Logger.debug("RemoteControlFragment", "playUrlFromSTB=" + playUrlFromSTB);
            this.fragment.queryPlayBackJsp(playUrlFromSTB);
        }
    }
}
