/*
 * Exposes the lock map kept in StringMapHolder. Reads and writes go straight to that shared
 * holder, so maps stored by LockListCallback appear here.
 */
package com.talletia.iptvclient.android.common.preference;

import com.talletia.iptvclient.android.common.cache.StringMapHolder;

import java.util.HashMap;

/**
 * 加锁内容列表 (与 StringMapHolder 同一份)
 */
public class LockCache {

	private static final LockCache instance = new LockCache();

	public static LockCache getInstance() {
		return instance;
	}

	public HashMap<String, String> getLockMap() {
		return StringMapHolder.getInstance().getMap();
	}

	public void setLockMap(HashMap<String, String> map) {
		StringMapHolder.getInstance().setMap(map);
	}
}
