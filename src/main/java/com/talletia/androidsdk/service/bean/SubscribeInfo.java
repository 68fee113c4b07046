/*
 * Gson target for a dosubscribe.jsp reply, built only when returncode is "0"; keys map to fields
 * by name.
 */
package com.talletia.androidsdk.service.bean;

/** 订购结果 */
public class SubscribeInfo {
	public String productcode;
	public String status;
	public String endtime;
}
