/*
 * Returns a device identifier that stays stable across calls by caching it in the DeviceInfo
 * preferences file. getDeviceId tries the cached AndroidId, then the telephony device id, then
 * getMacAddress. getMacAddress in turn tries a cached MacAddress before asking NetworkInfoHelper.
 * A null Context makes either method log an error and return null.
 */
package com.talletia.androidsdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.common.NetworkInfoHelper;
import com.talletia.androidsdk.common.util.StringUtils;

/**
 * Description: 提供移动设备ID
 */
public final class DeviceIdProvider {

	/**
	 * Reads the id from the cache file; otherwise takes the telephony device id,
	 * falling back to the MAC address, and caches the result.
	 */
	public static String getDeviceId(Context ctx) {
		String strDeviceId;
		if (ctx == null) {
			Logger.error("AndroidUniqueCode", "null == ctx");
			strDeviceId = null;
		} else {
			CacheStore store = new CacheStore(ctx, "DeviceInfo");
			// The empty-string default makes an absent key fall through to a fresh lookup.
			strDeviceId = store.getString("AndroidId", "");
			if (!StringUtils.isEmpty(strDeviceId)) {
				Logger.debug("AndroidUniqueCode", "get android id from file,androidid is" + strDeviceId);
			} else {
				Logger.debug("AndroidUniqueCode", "get android id from local");
				// Reading the telephony device id requires the phone-state permission on Android.
				strDeviceId = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				if (!StringUtils.isEmpty(strDeviceId)) {
					Logger.debug("AndroidUniqueCode", "get android id from local,strDeviceId is" + strDeviceId);
				} else {
					strDeviceId = getMacAddress(ctx);
					Logger.debug("AndroidUniqueCode", "get android id from mac,m_strAndroidid is" + strDeviceId);
				}
				// The all-zero MAC is the placeholder getMacAddress returns when no address is
				// found, so it is never cached here and the next call repeats the lookup.
				if (!StringUtils.isEmpty(strDeviceId) && !"00:00:00:00:00:00".equals(strDeviceId)) {
					Logger.debug("AndroidUniqueCode", "put android id to file,m_strAndroidid is" + strDeviceId);
					store.putString("AndroidId", strDeviceId);
				}
			}
		}
		return strDeviceId;
	}

	/**
	 * Reads the MAC address from the cache file, otherwise queries it and caches it.
	 */
	public static String getMacAddress(Context ctx) {
		String strMacAddress;
		if (ctx == null) {
			Logger.error("AndroidUniqueCode", "null == ctx");
			strMacAddress = null;
		} else {
			CacheStore store = new CacheStore(ctx, "DeviceInfo");
			strMacAddress = store.getString("MacAddress", "");
			if (!StringUtils.isEmpty(strMacAddress)) {
				Logger.debug("AndroidUniqueCode", "get mac from file,strMacAddress is" + strMacAddress);
			} else {
				strMacAddress = NetworkInfoHelper.getMacAddress(ctx);
				if (!StringUtils.isEmpty(strMacAddress)) {
					Logger.debug("AndroidUniqueCode", "get mac from clientNetworkInfo or cmd,put to file,strMacAddress is" + strMacAddress);
					// Only a non-empty address is cached, so later calls read it from the file
					// instead of querying again.
					store.putString("MacAddress", strMacAddress);
				} else {
					// The placeholder is returned but never stored, so a later call tries
					// NetworkInfoHelper again.
					strMacAddress = "00:00:00:00:00:00";
				}
			}
		}
		return strMacAddress;
	}
}
