/*
 * Finds the device's first non-loopback IPv4 address by walking every network interface.
 */
package com.talletia.androidsdk.util;


import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetworkHelper {

	/** 本机第一个非回环IPv4地址, 没有时返回null */
	public String getLocalIpAddress() throws SocketException {
		// Results follow NetworkInterface enumeration order, so with several interfaces up, that
		// order decides which address is returned. IPv6 addresses are skipped.
		for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InetAddress addr : Collections.list(nif.getInetAddresses())) {
				if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
					return addr.getHostAddress();
				}
			}
		}
		return null;
	}
}
