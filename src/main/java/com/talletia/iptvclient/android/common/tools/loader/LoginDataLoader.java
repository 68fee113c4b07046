/*
 * After login, load starts TvReminderManager as a service with the given context.
 */
package com.talletia.iptvclient.android.common.tools.loader;

import android.content.Context;
import android.content.Intent;

import com.talletia.iptvclient.android.common.function.service.TvReminderManager;

/**
 * 登录成功后加载用户数据：启动节目提醒服务，载入该用户的提醒
 */
public class LoginDataLoader {

	private static final LoginDataLoader instance = new LoginDataLoader();

	public static LoginDataLoader getInstance() {
		return instance;
	}

	public void load(Context context) {
		context.startService(new Intent(context, TvReminderManager.class));
	}
}
