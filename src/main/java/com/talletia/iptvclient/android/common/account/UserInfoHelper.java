/*
 * Exposes AppPreference under another name, reading and writing the same shared preference file.
 */
package com.talletia.iptvclient.android.common.account;

import android.content.Context;

import com.talletia.iptvclient.android.common.config.AppPreference;

/**
 * 当前用户信息 (与 AppPreference 同一份存储)
 */
public class UserInfoHelper extends AppPreference {

	public UserInfoHelper(Context context) {
		super(context);
	}
}
