/*
 * Takes the play-detail response and starts playback on this device from it. The fragment turns
 * the JSON string into a Bundle, and a breakpoint computed from its tsavailable value is added. A
 * new PlayerLauncher with ads disabled is then launched with PlayInfo or PlayParams, depending on
 * contenttype. A request error, a null bundle or an unmatched type resets the fragment's
 * shakeHelper instead of launching; each launch dismisses the waiting indicator.
 */
package com.talletia.iptvclient.android.DLNA;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.player.model.PlayInfo;
import com.talletia.iptvclient.android.player.model.PlayParams;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;

import org.json.JSONException;

class PlaybackDetailCallback implements com.talletia.androidsdk.http.service.request.RequestCallback {

    PlaybackDetailCallback(RemoteControlFragment fragment) {
        this.fragment = fragment;

    }

    final RemoteControlFragment fragment;

    @Override
    public void onFailReturn(int i, String message) {
        // Clears the shake state and shows a short toast with a fixed text; the error code and
        // message go only to the log.
        this.fragment.shakeHelper.reset();
        Logger.debug("RemoteControlFragment", "sdkQueryOttDetail failed, errorCode=" + i + ", errorMsg=" + message);
        Toast.makeText(this.fragment.activity, "query playback detail failed!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataReturn(String result) {
        Bundle bundle = null;
        Logger.debug("RemoteControlFragment", "queryBackPlayInfoFromFrame return data= " + result);
        try {
            // After a JSONException the bundle stays null, so the null check below also returns
            // and the shake helper is reset a second time.
            bundle = this.fragment.producePlayBundle(result);
        } catch (JSONException e) {
            this.fragment.shakeHelper.reset();
            e.printStackTrace();
            Logger.warn("RemoteControlFragment", "parse json data from frame error.");
        }

        if (bundle == null) {
            this.fragment.shakeHelper.reset();
            Logger.warn("RemoteControlFragment", "back play bundle is null.");
            return;
        }
        String contentType = bundle.getString("contenttype");
        String tsAvailable = bundle.getString("tsavailable");
        String channelCode = bundle.getString("channelcode");
        // The fragment derives the breakpoint from tsavailable, and it is stored in the bundle
        // under "breakpoint" before any launch.
        String newst = this.fragment.computeBreakPoint(tsAvailable);

        // This replaces any launcher the fragment held and is created even when contenttype
        // matches no branch below.
        this.fragment.player = new PlayerLauncher();
        this.fragment.player.setAdvertiseEnabled(false);
        bundle.putString("breakpoint", newst);
        // Type "1" launches with a newly constructed PlayInfo on which nothing is set, so playback
        // details come from the bundle.
        if (TextUtils.equals("1", contentType) || TextUtils.equals("1", contentType)) {
            Logger.debug("RemoteControlFragment", "In sdkQueryGetPlayBackJSP beginPlayVOD");
            PlayInfo info = new PlayInfo();
            this.fragment.player.launch(info, bundle, this.fragment.activity);
            this.fragment.dismissWaiting();
        } else if (TextUtils.equals("2", contentType)) {
            Logger.debug("RemoteControlFragment", "In sdkQueryGetPlayBackJSP beginPlayTV");
            // Type "2" is the only branch that copies the channel code from the bundle onto the
            // launch parameters.
            PlayParams params = new PlayParams();
            params.setChannelCode(channelCode);
            this.fragment.player.launch(params, bundle, this.fragment.activity);
            this.fragment.dismissWaiting();
        } else if (TextUtils.equals("4", contentType)) {
            Logger.debug("RemoteControlFragment", "In sdkQueryGetPlayBackJSP beginPlayTVOD");
            // Type "4" launches the same way as type "1", with a fresh PlayInfo plus the bundle.
            PlayInfo infoTvod = new PlayInfo();
            this.fragment.player.launch(infoTvod, bundle, this.fragment.activity);
            this.fragment.dismissWaiting();
        } else {
            // A missing or unknown content type launches nothing and leaves the waiting indicator
            // as it is.
            this.fragment.shakeHelper.reset();
        }
    }
}
