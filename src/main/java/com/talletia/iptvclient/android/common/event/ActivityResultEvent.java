/*
 * Immutable carrier for the three activity-result values, request code, result code and Intent, so
 * they can be handed on to a page; the Intent is stored without any null check.
 */
package com.talletia.iptvclient.android.common.event;

import android.content.Intent;

/**
 * Activity 返回结果，转给页面
 */
public class ActivityResultEvent {

	private final int requestCode;
	private final int resultCode;
	private final Intent intent;

	public ActivityResultEvent(int requestCode, int resultCode, Intent intent) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.intent = intent;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public Intent getIntent() {
		return intent;
	}
}
