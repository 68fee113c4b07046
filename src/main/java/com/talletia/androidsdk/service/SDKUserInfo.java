/*
 * Package-private fields: code outside this package cannot read them directly.
 */
package com.talletia.androidsdk.service;

/** 用户详情(getuserdetail.jsp) */
public class SDKUserInfo {
	String usercode;
	String name;
	String surname;
	String email;
	String mobileno;
	String status;
}
