/*
 * Keeps one process-wide map from content code to a "1"/"0" hide-title flag. getMap returns the
 * live map, so changes by one caller are seen by all, and setMap replaces the whole map.
 */
package com.talletia.iptvclient.android.common.cache;

import java.util.HashMap;

/**
 * 加锁内容列表 (内容编码 -> 是否隐藏标题 "1"/"0")
 */
public class StringMapHolder {

	private static final StringMapHolder instance = new StringMapHolder();

	private HashMap<String, String> map = new HashMap<String, String>();

	public static StringMapHolder getInstance() {
		return instance;
	}

	public HashMap<String, String> getMap() {
		return map;
	}

	public void setMap(HashMap<String, String> map) {
		this.map = map;
	}
}
