/*
 * A single process-wide concurrent String map shared by every caller of getInstance.
 */
package com.talletia.androidsdk.util;

import java.util.concurrent.ConcurrentHashMap;

public class ParamCache extends ConcurrentHashMap<String, String> {
	private static final ParamCache INSTANCE = new ParamCache();

	public static ParamCache getInstance() {
		return INSTANCE;
	}
}
