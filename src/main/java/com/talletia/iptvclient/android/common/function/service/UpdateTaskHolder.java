/*
 * Holds a reference to the token refresh service so a delayed task can call back into it.
 */
package com.talletia.iptvclient.android.common.function.service;

/**
 * 持有令牌刷新服务，供延时任务使用
 */
class UpdateTaskHolder {

	final UpdateUsertokenService service;

	UpdateTaskHolder(UpdateUsertokenService service) {
		this.service = service;
	}
}
