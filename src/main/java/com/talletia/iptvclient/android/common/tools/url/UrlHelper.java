/*
 * Builds the query suffixes appended to play URLs and delegates poster URL lookup to DeviceUtils.
 */
package com.talletia.iptvclient.android.common.tools.url;

import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

/**
 * 播放、海报地址
 */
public class UrlHelper {

	/** 播放地址附加的用户令牌参数 */
	public static String getUrlSuffix() {
		// The token comes from the current account's "UserToken" value; the suffix starts with
		// "&", so the URL must already contain a query.
		return "&usertoken=" + AccountManager.getInstance().getUserValue("UserToken");
	}

	/** 播放地址附加的清晰度参数 (SD/HD) */
	public static String getUrlSuffix(String definition) {
		return "&definition=" + definition;
	}

	public static String getPosterUrl(String posterList, String type) {
		return DeviceUtils.getPosterUrl(posterList, type);
	}
}
