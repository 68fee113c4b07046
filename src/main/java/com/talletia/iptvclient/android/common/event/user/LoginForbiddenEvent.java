/*
 * Read-only holder of the name of the page on which the notice is shown.
 */
package com.talletia.iptvclient.android.common.event.user;

/**
 * 禁止登录 (如 IP 受限)，指明显示提示的页面
 */
public class LoginForbiddenEvent {

	private String fragmentName;

	public String getFragmentName() {
		return fragmentName;
	}
}
