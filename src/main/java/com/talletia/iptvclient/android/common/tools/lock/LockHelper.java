/*
 * Static front for LockUtil's lock check and lock list request, with no logic of its own.
 */
package com.talletia.iptvclient.android.common.tools.lock;

/**
 * 童锁：内容是否加锁、刷新加锁列表 (见 LockUtil)
 */
public class LockHelper {

	public static boolean isLocked(String contentCode) {
		return LockUtil.isLocked(contentCode);
	}

	public static void refreshLockList() {
		LockUtil.requestLockList();
	}
}
