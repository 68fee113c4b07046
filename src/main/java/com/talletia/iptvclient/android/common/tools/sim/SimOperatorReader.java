/*
 * Reads the network and SIM operator names from the telephony service. It returns an empty string
 * when that service is unavailable.
 */
package com.talletia.iptvclient.android.common.tools.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 读取网络运营商与 SIM 卡运营商名称
 */
public class SimOperatorReader {

	private final TelephonyManager telephonyManager;

	public SimOperatorReader(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getNetworkOperatorName() {
		// A null TelephonyManager, for example on a device without telephony, yields "" instead of
		// throwing.
		return telephonyManager == null ? "" : telephonyManager.getNetworkOperatorName();
	}

	public String getSimOperatorName() {
		return telephonyManager == null ? "" : telephonyManager.getSimOperatorName();
	}
}
