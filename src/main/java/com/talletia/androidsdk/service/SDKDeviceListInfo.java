package com.talletia.androidsdk.service;

import java.util.ArrayList;
import java.util.List;

/** 绑定终端列表 */
public class SDKDeviceListInfo {
	final List<SDKTerminal> terminals = new ArrayList<>();

	public List<SDKTerminal> getTerminals() {
		return terminals;
	}
}
