/*
 * Handles the download SDK's init result. It applies an optional rate limit taken from the login
 * config. Then, for download mode 3, it lets DownloadSettings decide whether to start downloads;
 * for any other mode it starts them at once. DownloadManager2 passes an instance of this class to
 * the SDK's init call.
 */
package com.talletia.iptvclient.android.download;

import android.text.TextUtils;

import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.callback.DownloadInitCallback;
import com.talletia.androidsdk.download.callback.DownloadOperationCallback;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.download.util.DownloadSettings;

class DownloadCallback implements DownloadInitCallback {
    final DownloadManager2 owner;

    DownloadCallback(DownloadManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void onInitResult(String strErrorCode, String strErrorMsg) {
        // The error code is only logged: the rate limit and start logic below run whether or not
        // init succeeded.
        Logger.debug("DownloadMgr", " strErrorCode = " + strErrorCode + ", strErrorMsg = " + strErrorMsg);
        // download limit rate
        String strLimtRate = AppConfig.resolveLoginAltValue("Download_Limit_Rate");
        // The limit is skipped when the value is empty or is the literal text "null"; a
        // non-numeric value makes parseInt throw NumberFormatException.
        if (!(TextUtils.isEmpty(strLimtRate) || strLimtRate.equalsIgnoreCase("null"))) {
            SDKDownloadMgr.getInstance().setLimitRate(Integer.parseInt(strLimtRate), "" + 1);
        }

        // For mode 3 the start is delegated to DownloadSettings; any other mode starts at once,
        // with a null operation callback.
        if (DownloadSettings.getDownloadMode() == 3) {
            Logger.debug("DownloadMgr", "begin to check if need to start download when app start");

            DownloadSettings.checkAndStartDownload();
        } else {
            //开启下载
            SDKDownloadMgr.getInstance().startDownload(1, (DownloadOperationCallback) null);
        }
    }
}
