/*
 * Decides, when a play-status query returns, whether the player fragment may start playback or
 * must warn about a device limit. It reads the rent column code from login configuration and
 * parses the response's device list. It then counts the other devices that are online and those
 * playing the same rented program. Based on those counts it shows a limit dialog, shows a message,
 * or calls startPlayback, and a failed query or a response that fails JSON parsing falls through
 * to playback.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.mes.MesClient;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceLimitCallback
    implements MesClient.PlayStatusCallback
{

    final VOPlayerFragment fragment;

    DeviceLimitCallback(VOPlayerFragment voplayerfragment)
    {
        super();
        fragment = voplayerfragment;
    }

    @Override
    public void onQueryResult(String resultCode, String resultMessage, String response) {
        Logger.debug("VOPlayerFragment", (new StringBuilder("mstrColumnCodemstrColumnCode==")).append(fragment.columnCode).append("====mstrProgramCode==").append(fragment.programCode).toString());
        Logger.debug("VOPlayerFragment", (new StringBuilder("response data::::")).append(response).toString());
        // Any result code other than "0" skips every check and starts playback directly in the
        // final else branch.
        if ("0".equals(resultCode)) {
            String rentColumnCode = "";
            String[] columnCodes = new String[0];
            String[] columnTypes = new String[0];
            String columnCodeConfig = AppConfig.resolveLoginAltValue("Movie_Package_Column_Code");
            String columnTypeConfig = AppConfig.resolveLoginAltValue("Movie_Package_Column_Type");
            // Both settings are comma-separated lists matched by position, and a missing setting
            // leaves its array empty.
            if (!TextUtils.isEmpty(columnCodeConfig))
                columnCodes = columnCodeConfig.split(",");
            if (!TextUtils.isEmpty(columnTypeConfig))
                columnTypes = columnTypeConfig.split(",");
            // Only the last pass decides the result. With codes "A,B" and types "Buy,Rent" it is
            // "B", but with types "Rent,Buy" the last pass takes the else branch and gives "A".
            // With no codes configured it stays empty.
            for (int index = 0; index < columnCodes.length; index++) {
                if (columnTypes.length > index && "Rent".equals(columnTypes[index])) {
                    rentColumnCode = columnCodes[index];
                }
                else{
                    rentColumnCode = columnCodes[0];
                }
            }
            try {
                JSONObject jsonobject = new JSONObject(response);
                if (jsonobject != null) {
                    // A device count of 0 leaves nothing to check, so playback starts at once.
                    if (Integer.valueOf(jsonobject.getString("devicenum"))==0) {
                        Logger.debug("VOPlayerFragment", "progressPlay");
                        fragment.startPlayback();
                    } else {
                        JSONArray jsonarray = jsonobject.optJSONArray("deviceinfo");
                        int onlineDeviceCount = 0;
                        int sameContentCount = 0;
                        if (jsonarray != null && jsonarray.length() > 0) {
                            int length = jsonarray.length();
                            // optString yields an empty string for a missing key, so an incomplete
                            // entry simply fails the comparisons below.
                            for (int index = 0; index < length; index++) {
                                String playStatus = jsonarray.optJSONObject(index).optString("playstatus");
                                String contentId = jsonarray.optJSONObject(index).optString("contentid");
                                String deviceId = jsonarray.optJSONObject(index).optString("deviceid");
                                // only other devices count against the limit
                                if(!DeviceIdUtil.getClientId(fragment.getContext()).equals(deviceId)) {
                                    // Counts a device only when it is playing (status "1") the
                                    // same program code and the fragment's column code contains
                                    // the rent column code. If the rent code is empty, contains
                                    // matches any non-empty column code.
                                    if (!TextUtils.isEmpty(fragment.columnCode) && fragment.columnCode.contains(rentColumnCode) && !TextUtils.isEmpty(contentId) && "1".equals(playStatus) && contentId.equals(fragment.programCode)) {
                                        sameContentCount += 1;
                                    }
                                    // Statuses 1, 3, 4 and 5 count as online, and other values,
                                    // including an empty one, do not.
                                    if ("1".equals(playStatus) || "3".equals(playStatus) || "4".equals(playStatus) || "5".equals(playStatus)) {
                                        onlineDeviceCount++;
                                    }
                                }

                            }
                        }
                        Logger.debug("VOPlayerFragment", (new StringBuilder("LimitDeviceNum = ")).append(fragment.maxOnlineDevices).append("CurrentDeviceNum = ").append(onlineDeviceCount).toString());
                        // The device limit is tested first, so reaching it shows the dialog even
                        // when sameContentCount is also positive. Playback does not start on this
                        // path or on the next.
                        if (fragment.maxOnlineDevices <= onlineDeviceCount) {
                            AlertDialogFragment alertdialogfragment = new AlertDialogFragment();
                            alertdialogfragment.setMessage(AppConfig.resolveLoginAltValue("Maxinum_Online_Play_Device_Prompt"));
                            alertdialogfragment.setConfirmCallback(new DeviceLimitDialogListener(this, alertdialogfragment));
                            // Without an attached activity the dialog is built but never shown.
                            if (fragment._mActivity != null) {
                                alertdialogfragment.show(fragment._mActivity.getFragmentManager(), null);
                            }
                        } else if (sameContentCount > 0) {
                            AlertManager.getInstance().showMessage(R.string.play_control_tvod_max_devices);
                        } else {
                            Logger.debug("VOPlayerFragment", "progressPlay");
                            fragment.startPlayback();
                        }
                    }
                }
            } catch (JSONException jsonexception) {
                // A response that fails JSON parsing is logged, and playback proceeds as if no
                // limit applied.
                jsonexception.printStackTrace();
                Logger.debug("VOPlayerFragment", "progressPlay");
                fragment.startPlayback();
            }
        } else {
            Logger.debug("VOPlayerFragment", "progressPlay");
            fragment.startPlayback();
        }
    }
}
