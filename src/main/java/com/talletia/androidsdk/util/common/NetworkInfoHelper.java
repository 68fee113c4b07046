/*
 * Builds the MAC text of the first network interface that is not loopback and has a hardware
 * address. Returns null if no interface qualifies; if the interfaces cannot be listed, it logs a
 * warning and returns null.
 */
package com.talletia.androidsdk.util.common;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkInfoHelper {

	/** 取第一个有硬件地址的非回环网卡的MAC, 取不到返回null */
	public static String getMacAddress(Context ctx) {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = nif.getHardwareAddress();
				if (nif.isLoopback() || mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// Produces uppercase hex joined with colons, so bytes 0x0A, 0x1B give "0A:1B".
					// Negative bytes still format as two digits, so -1 gives "FF".
					sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
				}
				return sb.toString();
			}
		} catch (SocketException e) {
			com.talletia.androidsdk.log.Logger.warn("NetworkInfoHelper", "get mac fail:" + e.getMessage());
		}
		return null;
	}
}
