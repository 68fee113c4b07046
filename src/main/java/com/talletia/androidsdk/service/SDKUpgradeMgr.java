/*
 * createInstance returns a fresh object each call, not a shared one.
 */
package com.talletia.androidsdk.service;

/** 版本升级: 升级的版本号与地址由登录后的门户属性给出 */
public class SDKUpgradeMgr {
	public static SDKUpgradeMgr createInstance() {
		return new SDKUpgradeMgr();
	}
}
