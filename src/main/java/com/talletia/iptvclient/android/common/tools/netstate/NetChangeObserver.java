/*
 * Base observer whose connect and disconnect hooks do nothing, for subclasses to override.
 */
package com.talletia.iptvclient.android.common.tools.netstate;

/**
 * 网络连接、断开的观察者，在 NetworkStateReceiver 注册
 */
public class NetChangeObserver {

	public void onConnect(NetworkStateChecker.NetType type) {
	}

	public void onDisConnect() {
	}
}
