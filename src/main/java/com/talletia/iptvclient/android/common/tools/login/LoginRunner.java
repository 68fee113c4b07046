/*
 * Refreshes user state through DeviceUtils and leaves it to that call to invoke the listener.
 */
package com.talletia.iptvclient.android.common.tools.login;

import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

/**
 * 已登录用户的操作：先刷新用户状态，再回调
 */
public class LoginRunner {

	public static void runAfterLogin(DeviceUtils.UserStateListener listener) {
		DeviceUtils.updateUserState(listener);
	}
}
