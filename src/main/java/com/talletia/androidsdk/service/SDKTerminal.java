package com.talletia.androidsdk.service;

/** 已绑定的终端 */
public class SDKTerminal {
	String deviceName;
	String terminalType;
	String deviceCode;

	public String getDeviceName() {
		return deviceName;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public String getDeviceCode() {
		return deviceCode;
	}
}
