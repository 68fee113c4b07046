/*
 * Facade over DeviceUtils for refreshing and reading the user state. Both nested interfaces only
 * re-export the DeviceUtils listener type.
 */
package com.talletia.iptvclient.android.common.tools.user;

import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

/**
 * 用户状态查询 (见 DeviceUtils)
 */
public class UserStateHelper {

	public interface UserStateListener extends DeviceUtils.UserStateListener {
	}

	public interface OnUserStateListener extends DeviceUtils.UserStateListener {
	}

	public static void checkUserState(UserStateListener listener) {
		// Only UserStateListener is accepted here; the refreshed state is reported through that
		// listener.
		DeviceUtils.updateUserState(listener);
	}

	public static String getUserState() {
		return DeviceUtils.getUserState();
	}
}
