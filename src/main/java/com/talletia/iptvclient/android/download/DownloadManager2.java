/*
 * Eagerly created singleton that sets up the download SDK. init first sets up DownloadManager and
 * DownloadSettings with the app context. It then ends any earlier SDK session and initialises the
 * SDK with parameters that buildInitInfo gathers from login params, config-file fallbacks, storage
 * and download settings. A DownloadCallback bound to this manager reacts to the init result. Each
 * call to init repeats the whole uninit and init cycle, and a JSON config string is pushed
 * afterwards.
 */
package com.talletia.iptvclient.android.download;

import android.text.TextUtils;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.callback.DownloadInitCallback;
import com.talletia.androidsdk.download.info.DownloadInitInfo;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.util.MacAddressUtil;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.download.util.DownloadSettings;
import com.talletia.iptvclient.android.download.util.StorageUtils;

/**
 * androidSDK下载管理封装层
 *
 */
public class DownloadManager2 {

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static DownloadManager2 instance = new DownloadManager2();

    public static DownloadManager2 getInstance() {
        return instance;
    }

    /**
     * One callback instance is reused across repeated init calls, and it holds a reference back to
     * this manager.
     */
    private DownloadInitCallback callback = new DownloadCallback(this);

    public void init() {
        Logger.debug("DownloadMgr", "init");
        // Both helpers are set up before buildInitInfo runs, and it reads network permission and
        // minimum space from them.
        DownloadManager.getInstance().init(AppContext.getContext());
        DownloadSettings.init(AppContext.getContext());

        //先反初始化
        SDKDownloadMgr.getInstance().uninit();

        //初始化下载SDK
        SDKDownloadMgr.getInstance().init(buildInitInfo(), callback);
        SDKDownloadMgr.getInstance().setConfig("{\\\"downloadscope\\\":\\\"00:00-06:00\\\"}");
    }

    /****
     * 方法说明: 构建初始化下载传入的信息
     *
     * @return: 初始化信息
     ****/
    private DownloadInitInfo buildInitInfo() {
        DownloadInitInfo info = new DownloadInitInfo();
        // Each DRM value prefers the login parameter and falls back to the config file when that
        // is empty; the port defaults to "80", while IP and company default to an empty string.
        info.drmIp = AccountManager.getInstance().getLoginParam("DRM_Server_IP");
        if (TextUtils.isEmpty(info.drmIp)) {
            info.drmIp = ConfigReader.getValue("DrmServerIP", "");
        }
        info.drmPort = AccountManager.getInstance().getLoginParam("DRM_Server_Port");
        if (TextUtils.isEmpty(info.drmPort)) {
            info.drmPort = ConfigReader.getValue("DrmServerPort", "80");
        }
        info.companyName = AccountManager.getInstance().getLoginParam("DRM_Company_Name");
        if (TextUtils.isEmpty(info.companyName)) {
            info.companyName = ConfigReader.getValue("DrmCompany", "");
        }
        // A single storage path for type 1 serves as the DRM store, the download-all path and the
        // video path alike.
        info.drmStorePath = StorageUtils.getStoragePath(AppContext.getContext(), 1);
        info.downloadAllPath = info.drmStorePath;
        info.downloadVideoPath = info.drmStorePath;
        info.mac = MacAddressUtil.getMacAddress(AppContext.getContext());
        // Flags and numbers are passed as strings: "1" or "0" for network permission, and minimum
        // space through string concatenation.
        info.connectNetwork = DownloadSettings.isConnectNetworkAllowed(AppContext.getContext()) ? "1" : "0";
        info.minimumSpace = "" + DownloadManager.getInstance().getMinimumSpace();

        info.downloadType = String.valueOf(1);
        Logger.debug("DownloadMgr",
                "download init info.drmIp = " + info.drmIp +
                        " info.drmPort = " + info.drmPort +
                        " info.mac = " + info.mac +
                        " info.companyName = " + info.companyName +
                        " info.drmStorePath = " + info.drmStorePath +
                        " info.downloadAllPath = " + info.downloadAllPath +
                        " info.downloadVideoPath = " + info.downloadVideoPath +
                        " info.connectNetwork = " + info.connectNetwork +
                        " info.miniMumSpace = " + info.minimumSpace +
                        "  info.downloadType = " + info.downloadType);
        return info;
    }
}
