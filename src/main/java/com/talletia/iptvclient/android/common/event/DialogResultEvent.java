/*
 * Holds one replace flag; the Boolean argument is unboxed, so passing null throws
 * NullPointerException.
 */
package com.talletia.iptvclient.android.common.event;

/**
 * 对话框结果：是否替换当前页面
 */
public class DialogResultEvent {

	private final boolean replace;

	public DialogResultEvent(Boolean replace) {
		this.replace = replace;
	}

	public boolean isReplace() {
		return replace;
	}
}
