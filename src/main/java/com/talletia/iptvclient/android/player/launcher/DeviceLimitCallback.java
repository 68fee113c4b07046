/*
 * Decides from a play-status query reply whether playback may start or is blocked by the device
 * limit. It counts other devices whose status is "1", "3", "4" or "5" and compares that count with
 * owner.limitDeviceNum. It also counts other devices playing owner.ppvContentCode in the current
 * column. A result code other than "0", a devicenum of zero or a JSON error all lead to
 * owner.progressPlay. A limit hit shows a dialog and a same-content hit shows a message, both
 * after notifying willPlayListener.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.mes.MesClient;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.player.model.PlayInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceLimitCallback implements MesClient.PlayStatusCallback {

    final PlayerLauncher owner;
    /**
     * Holds the PlayInfo passed in; its value must contain owner.ppvColumnCode for the
     * same-content check to apply.
     */
    final PlayInfo activity;
    /**
     * Int passed in as code and forwarded unchanged to progressPlay.
     */
    final int position;
    final Bundle extras;

    DeviceLimitCallback(PlayerLauncher adPlayer, PlayInfo playInfo, int code, Bundle bundle) {
        this.owner = adPlayer;
        this.activity = playInfo;
        this.position = code;
        this.extras = bundle;
    }


    @Override
    public void onQueryResult(String resultCode, String resultDesc, String body) {
        // Counts other devices with status "1" playing owner.ppvContentCode while the PlayInfo
        // value contains owner.ppvColumnCode.
        int sameContentCount = 0;
        Logger.debug(PlayerLauncher.TAG, "response data::::" + body);
        Logger.debug(PlayerLauncher.TAG, "adRequest.getColumnCode()==" + activity.getValue()  + "====ppvContentCode====" + owner.ppvContentCode +
                "===ppvColumnCode====" + owner.ppvColumnCode);
        // A failed query does not block playback; play starts as if no limit applied.
        if (!"0".equals(resultCode)) {
            Logger.debug(PlayerLauncher.TAG, "progressPlay");
            owner.progressPlay(position, activity, extras);

        } else {
            try {
                JSONObject bodyObject = new JSONObject(body);
                if (bodyObject != null) {
                    // getString throws JSONException when devicenum is missing, and the catch
                    // below turns that into normal playback.
                    int deviceNumber = Integer
                            .valueOf(bodyObject.getString("devicenum"));

                    // When zero devices are reported, play starts at once.
                    if (deviceNumber == 0) {
                        Logger.debug(PlayerLauncher.TAG, "progressPlay");
                        owner.progressPlay(position, activity, extras);
                    } else {
                        JSONArray deviceArray = bodyObject.optJSONArray("deviceinfo");
                        int surplusDevice = 0;
                        // A missing or empty deviceinfo array leaves both counts at zero, so play
                        // starts unless limitDeviceNum is zero or less.
                        if (deviceArray != null && deviceArray.length() > 0) {
                            int length = deviceArray.length();
                            // count the other devices
                            for (int i = 0; i < length; i++) {
                                String status = deviceArray.optJSONObject(i).optString("playstatus");
                                String contentId = deviceArray.optJSONObject(i).optString("contentid");
                                String deviceId = deviceArray.optJSONObject(i).optString("deviceid");
                                // Entries with this device's own client id are skipped, so only
                                // other devices count toward the limit.
                                if (!DeviceIdUtil.getClientId(owner.context).equals(deviceId)) {// not clientId
                                    // another device plays the same content of the current column with status "1"
                                    if (!TextUtils.isEmpty(activity.getValue())
                                            && activity.getValue().contains(owner.ppvColumnCode)
                                            && !TextUtils.isEmpty(contentId)
                                            && "1".equals(status) && contentId.equals(owner.ppvContentCode)) {
                                        sameContentCount++;
                                    }

                                    // Status "1" always counts toward the limit and may also count
                                    // as same content; "3", "4" and "5" count only toward the
                                    // limit.
                                    if ("1".equals(status)) {
                                        surplusDevice++;
                                    }

                                    if ("3".equals(status) || "4".equals(status) || "5".equals(status)) {
                                        surplusDevice++;
                                    }
                                }
                            }
                        }

                        Logger.debug(PlayerLauncher.TAG, "LimitDeviceNum = " + owner.limitDeviceNum + "CurrentDeviceNum = " + surplusDevice);
                        // The limit check comes before the same-content check. For example, with
                        // limitDeviceNum 2 and two other devices in counted states, the dialog
                        // shows even if one of them plays the same content.
                        if (owner.limitDeviceNum <= surplusDevice) {
                            // Max host online
                            if (owner.willPlayListener != null) {
                                owner.willPlayListener.onWillPlay();
                            }
                            AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
                            String notice = AppConfig.resolveLoginAltValue("Maxinum_Online_Play_Device_Prompt");
                            alertDialogFragment.setMessage(notice);
                            alertDialogFragment.setConfirmCallback(new MaxDeviceDialogListener(this, alertDialogFragment));

                            // The dialog appears only when the owner's context is an Activity; in
                            // every case playback is not started on this path.
                            if (owner.context instanceof Activity) {
                                alertDialogFragment.show(((Activity)owner.context).getFragmentManager(), null);
                            }
                        } else if (sameContentCount > 0) {
                            // the same content is already playing on another device
                            if (owner.willPlayListener != null) {
                                owner.willPlayListener.onWillPlay();
                            }
                            // Same content on another device blocks play with an AlertManager
                            // message instead of a dialog.
                            AlertManager.getInstance().showMessage(R.string.play_control_tvod_max_devices);
                        } else {
                            Logger.debug(PlayerLauncher.TAG, "progressPlay");
                            owner.progressPlay(position, activity, extras);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON falls back to playing, the same as the non-"0" result path.
                e.printStackTrace();
                Logger.debug(PlayerLauncher.TAG, "progressPlay");
                owner.progressPlay(position, activity, extras);
            }
        }
    }
}
