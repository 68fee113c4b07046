/*
 * Another name for AppPreference, backed by the same shared preference file.
 */
package com.talletia.iptvclient.android.common.config;

import android.content.Context;

/**
 * 本地存储 (与 AppPreference 同一份)
 */
public class PreferenceHelper extends AppPreference {

	public PreferenceHelper(Context context) {
		super(context);
	}
}
