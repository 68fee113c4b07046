/*
 * Static pass-through: the MAC text comes from DeviceIdProvider.getMacAddress with the same
 * Context.
 */
package com.talletia.androidsdk.util;

import android.content.Context;

public class MacAddressUtil {

	public static String getMacAddress(Context ctx) {
		return DeviceIdProvider.getMacAddress(ctx);
	}
}
