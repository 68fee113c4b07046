/*
 * Starts the post-login user-data sync, which currently consists only of requesting the lock list
 * through LockUtil.
 */
package com.talletia.iptvclient.android.common.tools.sync;

import com.talletia.iptvclient.android.common.tools.lock.LockUtil;

/**
 * 登录后同步用户数据 (加锁内容列表)
 */
public class DataSync {

	public static void start() {
		LockUtil.requestLockList();
	}
}
