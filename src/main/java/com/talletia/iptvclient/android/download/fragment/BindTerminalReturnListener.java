/*
 * Handles the SDK's reply to a terminal bind request made by DownloadSetFragment. Code "0" calls
 * the fragment's loadDeviceList, and three specific failure codes each show their own alert
 * string.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class BindTerminalReturnListener implements SDKUserMgr4CELLC.OnBindTerminalDeviceReturnListener{
    final DownloadSetFragment fragment;

    BindTerminalReturnListener(DownloadSetFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onBindTerminalDeviceReturn(String returncode, String strErrorMsg) {
        Logger.debug("DownloadSetFragment", "returncode:::" + returncode + "::strErrorMsg::" + strErrorMsg);
        // Success is the exact string "0"; only then is the fragment's device list reloaded.
        if ("0".equals(returncode)) {
            this.fragment.loadDeviceList();
            Logger.debug("DownloadSetFragment", "success bind deviceinfo:::::::::");
        } else {
            // 错误提示
            if ("70116217".equals(returncode)) {
                AlertManager.getInstance().show(R.string.login_failed_device_max);
            } else if ("70116218".equals(returncode)) {
                AlertManager.getInstance().show(R.string.you_have_used_another_account);
            } else if ("70116219".equals(returncode)) {
                AlertManager.getInstance().show(R.string.use_black_on_this_device_after_30_days);
            } else {
                // Any failure code other than the three above is only logged, and the user sees no
                // alert.
                Logger.debug("DownloadSetFragment", "getTerminalPlayStatus");
            }
        }
    }

}
