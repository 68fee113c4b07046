/*
 * Handles the SDK's bound-device-list reply for DownloadSetFragment. A code other than "0" only
 * shows the error message. Otherwise the JSON body's "data" array is turned into ItemExtra
 * entries. An entry whose "stbcode" differs from this device's client id is added to the
 * fragment's deviceList, while the entry that matches sets the fragment's isLoaded flag, icon and
 * name field by terminal type. After each element the fragment's contentList is given
 * deviceAdapter, and a JSON parse failure is only logged.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.text.TextUtils;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.javabean.detail.ItemExtra;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BindDeviceListReturnListener implements SDKUserMgr4CELLC.OnBindDeviceListReturnListener {
    final DownloadSetFragment fragment;

    BindDeviceListReturnListener(DownloadSetFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onBindDeviceListReturn(String strErrorCode, String strErrorMsg, final String strErrorContent) {
        Logger.debug("DownloadSetFragment", "strErrorCode =" + strErrorCode + "rsp = " + strErrorContent);
        // Success is the exact string "0"; any other code shows the SDK's message and nothing is
        // parsed.
        if (!"0".equals(strErrorCode)) {
            AlertManager.getInstance().show(strErrorMsg);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(strErrorContent);
            // getJSONArray throws JSONException when "data" is missing or not an array, which ends
            // in the catch below; an empty array shows strErrorMsg and stops.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (null == jsonArray || jsonArray.length() == 0) {
                Logger.debug("DownloadSetFragment", "data is null");
                AlertManager.getInstance().show(strErrorMsg);
                return;
            }
            // clientId identifies this device and is compared with each entry's "stbcode" to tell
            // this device's own row apart from the others.
            String clientId = DeviceIdUtil.getClientId(this.fragment.getContext());

            String deviceBrand;
            String devideType;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tempJson = (JSONObject) jsonArray.get(i);
                if (tempJson != null) {
                    ItemExtra itemExtra = new ItemExtra();
                    // Field mapping is binddeviceid to key, bindterminaltype to value, stbcode to
                    // icon, stbmac to label, and decoded deviceinfo to note; later code reads
                    // value as the terminal type and icon as the device code, and optString gives
                    // "" for a missing field.
                    itemExtra.setKey(tempJson.optString("binddeviceid"));
                    itemExtra.setValue(tempJson.optString("bindterminaltype"));
                    itemExtra.setIcon(tempJson.optString("stbcode"));
                    itemExtra.setLabel(tempJson.optString("stbmac"));
                    itemExtra.setUnit("updatetime");
                    try {
                        // deviceinfo arrives URL-encoded, so "My%20Phone" becomes "My Phone"; a
                        // decoding failure leaves the note unset and the loop carries on.
                        String deviceInfo = URLDecoder.decode(tempJson.optString("deviceinfo"), "UTF-8");
                        itemExtra.setNote(deviceInfo);
                    } catch (Exception ignored) {
                    }
                    deviceBrand = DownloadSetFragment.getDeviceModel();
                    if (DeviceUtils.isPad(this.fragment.getContext())) {
                        devideType = deviceBrand + "_Pad";
                    } else {
                        devideType = deviceBrand + "_Mobile";
                    }
                    //绑定上报
                    if (!TextUtils.isEmpty(clientId) && clientId.equals(tempJson.optString("stbcode")) && TextUtils.isEmpty(tempJson.optString("deviceinfo"))) {
                        // Reached only for the entry whose stbcode equals this device's non-empty
                        // client id and whose deviceinfo is empty; bindDevice gets position -1 and
                        // an empty name.
                        this.fragment.bindDevice(-1, "");
                    }
                    // Other devices go into deviceList for the adapter, and this device's own
                    // entry fills the header icon and name field instead.
                    if (!clientId.equals(itemExtra.getIcon())) {
                        this.fragment.deviceList.add(itemExtra);
                    } else {
                        String deviceType = itemExtra.getValue();

                        if (!TextUtils.isEmpty(deviceType)) {
                            // isLoaded is read by EditFocusChangeListener to choose between
                            // bindDevice and the local deviceHelper when the name is edited.
                            this.fragment.isLoaded = true;
                            // Type "2" selects setting_icon_phone, "4" setting_icon_pc and "8"
                            // icon_my_pad, and each of these writes the decoded deviceinfo into
                            // the name field; other values change nothing.
                            if (deviceType.equals("1")) {
                                // nothing is shown for type "1"
                            } else if (deviceType.equals("2")) {
                                this.fragment.iconView.setImageResource(R.drawable.setting_icon_phone);
                                this.fragment.userNameEdit.setText(itemExtra.getNote());
                            } else if (deviceType.equals("4")) {
                                this.fragment.iconView.setImageResource(R.drawable.setting_icon_pc);
                                this.fragment.userNameEdit.setText(itemExtra.getNote());
                            } else if (deviceType.equals("8")) {
                                this.fragment.iconView.setImageResource(R.drawable.icon_my_pad);
                                this.fragment.userNameEdit.setText(itemExtra.getNote());
                            }
                        }
                    }
                }
                // This sits inside the loop, so the adapter is set once for every array element,
                // including null ones.
                this.fragment.contentList.setAdapter(fragment.deviceAdapter);
            }
        } catch (JSONException e) {
            // Parse failures are only logged, with no alert, and deviceList keeps any entries
            // added before the failure.
            Logger.error("DownloadSetFragment", e.getMessage());
        }
    }

}
