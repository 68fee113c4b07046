/*
 * Reports the ConnectivityManager type of the active connection.
 */
package com.talletia.androidsdk.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/** 当前连接的ConnectivityManager.TYPE_*, 无连接返回-1 */
	public int getNetworkType(ConnectivityManager manager) {
		// A null manager, no active network, or a network that is not yet connected all give -1.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info == null || !info.isConnected() ? -1 : info.getType();
	}
}
