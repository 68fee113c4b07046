/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and what
 * kind it is. The three availability methods are aliases with the same result.
 */
package com.talletia.iptvclient.android.common.tools.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检测：是否有网、当前网络类型 (wifi、移动 CMNET/CMWAP、无网络)
 */
public class NetworkStateChecker {

	public enum NetworkType {
		wifi, CMNET, CMWAP, noneNet
	}

	/** 移动端 (播放器) 使用的网络类型 */
	public enum NetType {
		/**
		 * Has the same constants as NetworkType but is a separate type, so values must be
		 * converted by name.
		 */
		wifi, CMNET, CMWAP, noneNet
	}

	private static NetworkInfo activeInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated as no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static NetworkType getNetworkType(Context context) {
		NetworkInfo info = activeInfo(context);
		if (info == null || !info.isConnected()) {
			return NetworkType.noneNet;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.wifi;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			String apn = info.getExtraInfo();
			// Mobile networks are split by APN name: a name containing wap, in any case, is CMWAP,
			// and any other or missing APN is CMNET.
			return apn != null && apn.toLowerCase().contains("wap") ? NetworkType.CMWAP : NetworkType.CMNET;
		}
		// Other connected types, such as ethernet, are reported as noneNet.
		return NetworkType.noneNet;
	}
}
