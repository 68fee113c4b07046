/*
 * Classifies the active connection as none, Wi-Fi or mobile using the app-wide context, so callers
 * need no Context of their own.
 */
package com.talletia.iptvclient.android.download.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talletia.androidsdk.AppContext;

public class NetworkUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * 当前网络：无连接、WiFi或移动网络(下载前提示流量)
     */
    public static int getNetworkType() {
        // Uses the SDK's AppContext, so it depends on that context having been set up.
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected type other than mobile, such as Ethernet, is reported as NETWORK_WIFI.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }
}
