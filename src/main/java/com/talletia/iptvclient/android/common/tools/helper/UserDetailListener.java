/*
 * Callback for a user detail query that parses the returned JSON, stores the user's status through
 * DeviceUtils, then tells the listener the update succeeded. A non-zero error code, an empty
 * payload, unparsable JSON or a null parse result ends quietly without calling the listener.
 */
package com.talletia.iptvclient.android.common.tools.helper;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.javabean.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户详情查询结果通知，更新用户状态
 */
final class UserDetailListener implements SDKUserMgr4CELLC.OnUserDetailReturnListener {
	final DeviceUtils.UserStateListener listener;

	UserDetailListener(final DeviceUtils.UserStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void onUserDetailReturn(String errcode, String errorMsg, String userInfo) {
		if ("0".equals(errcode) && !TextUtils.isEmpty(userInfo)) {
			try {
				UserInfo ui = UserInfo.fromJson(new JSONObject(userInfo));
				if (ui != null) {
					String status = ui.getStatus();
					// The state is stored before the listener is notified, so the listener can
					// read the new value.
					DeviceUtils.setUserState(status);
					listener.onUpdateUserStateSuccess();
					Logger.debug("CommUtil", "UserState = " + status);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
