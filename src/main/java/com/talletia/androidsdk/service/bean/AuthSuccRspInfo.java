/*
 * Gson target for a successful doauth.jsp reply; fields are filled from the JSON keys of the same
 * name.
 */
package com.talletia.androidsdk.service.bean;

/** 鉴权通过: 订购的到期时间 */
public class AuthSuccRspInfo {
	public String productcode;
	public String expiredtime;

	public String getExpiredtime() {
		return expiredtime;
	}
}
