/*
 * Decides whether playback may start, using the bound-device list that the SDK returns. The data
 * array in the response JSON is scanned for an entry whose stbcode equals this device's id and
 * whose deviceinfo equals the device model plus a _Pad or _Mobile suffix. A match plays the
 * content at once. An empty list, no match or a nonzero error code opens the bind-terminal dialog
 * with the same play type, info and bundle.
 */
package com.talletia.iptvclient.android.player.launcher;

import android.os.Bundle;
import android.text.TextUtils;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.player.model.PlayInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理获取终端列表的回调
 */
class BindDeviceListListener implements SDKUserMgr4CELLC.OnBindDeviceListReturnListener {
    final PlayerLauncher launcher;
    /**
     * The play request is captured at construction and passed unchanged to either playContent or
     * showBindTerminalDialog.
     */
    final int playType;
    final PlayInfo playInfo;
    final Bundle bundle;

    BindDeviceListListener(PlayerLauncher launcher, int playType, PlayInfo playinfo, Bundle bundle) {
        this.launcher = launcher;
        this.playType = playType;
        this.playInfo = playinfo;
        this.bundle = bundle;
    }

    @Override
    public void onBindDeviceListReturn(String strErrorCode, String strErrorMsg, String rsp) {
        Logger.debug(PlayerLauncher.TAG, "strErrorCode =" + strErrorCode + "rsp = " + rsp);
        if ("0".equals(strErrorCode)) {
            JSONArray jsonArr;
            try {
                // A missing or non-array data field throws JSONException, and the catch below
                // handles it by only logging.
                jsonArr = new JSONObject(rsp).getJSONArray("data");

                if (jsonArr == null || jsonArr.length() == 0) {
                    this.launcher.showBindTerminalDialog(playType, playInfo, bundle);
                } else {

                    String strStbCode = DeviceIdUtil.getDeviceId(AppContext.getContext());
                    Logger.debug(PlayerLauncher.TAG, "strStbCode:::::" + strStbCode);
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject json = (JSONObject) jsonArr.get(i);
                        String strDeviceType;
                        // The expected deviceinfo is rebuilt for every entry; for example, model M
                        // gives M_Mobile on a phone and M_Pad on a tablet.
                        strDeviceType = PlayerLauncher.getDeviceModel();
                        strDeviceType = DeviceUtils.isPad(launcher.context) ? strDeviceType + "_Pad" : strDeviceType
                                + "_Mobile";
                        // An empty local device id never matches, so such a device always falls
                        // through to the bind dialog after the loop.
                        if (!TextUtils.isEmpty(strStbCode) && strStbCode.equals(json.optString("stbcode"))
                                && !TextUtils.isEmpty(json.optString("deviceinfo"))
                                && json.optString("deviceinfo").equals(strDeviceType)) {
                            Logger.debug(PlayerLauncher.TAG, "onBindDeviceListReturn--in the devicelist");
                            this.launcher.playContent(playType, playInfo, bundle);
                            // Returning here skips the bind dialog below, so only the first
                            // matching entry counts.
                            return;
                        }
                    }
                    this.launcher.showBindTerminalDialog(playType, playInfo, bundle);
                }
            } catch (JSONException e) {
                Logger.error(PlayerLauncher.TAG, e.getMessage());
            }
        } else {
            this.launcher.showBindTerminalDialog(playType, playInfo, bundle);
        }
    }
}
