/*
 * A single shared instance whose init only installs the crash handler with the given context; no
 * caching happens in this class.
 */
package com.talletia.iptvclient.android.common.manager;

import android.content.Context;

import com.talletia.iptvclient.android.common.crash.CrashHandler;

/**
 * 发布版本的启动初始化：安装崩溃日志记录
 */
public class CacheManager {

	private static final CacheManager instance = new CacheManager();

	public static CacheManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		CrashHandler.getInstance().init(context);
	}
}
