/*
 * Gives access to account state through AppPreference, sharing the same preference file.
 */
package com.talletia.iptvclient.android.common.config;

import android.content.Context;

/**
 * 账号状态，与 AppPreference 同一份存储
 */
public class UserPreference extends AppPreference {

	public UserPreference(Context context) {
		super(context);
	}
}
