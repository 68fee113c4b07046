/*
 * Network-change callback that shows a prompt about the new connection type, only while the app is
 * in the foreground and no player exists. It shares a wifi-notified flag with its DeviceUtils
 * owner, so the wifi prompt shows once per wifi session.
 */
package com.talletia.iptvclient.android.common.tools.helper;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.ActivityLifecycleListener;
import com.talletia.iptvclient.android.common.customview.others.alert.prompt.PromptAlert;
import com.talletia.iptvclient.android.common.tools.netstate.NetStateCallback;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateChecker.NetworkType;
import com.talletia.iptvclient.android.iptvclient.player.common.CommonFunc;

/**
 * 网络检测
 */
class NetworkStateListener extends NetStateCallback {
	final DeviceUtils owner;

	NetworkStateListener(final DeviceUtils owner) {
		this.owner = owner;
	}

	@Override
	public void onNetStateChanged(NetworkType netType) {
		super.onNetStateChanged(netType);
		if (CommonFunc.getPlayer() != null) {
			Logger.debug("CommUtil", "null != CommonFunc.getPlayer()");
			return;
		}
		if (!ActivityLifecycleListener.isAppForeground()) {
			Logger.debug("CommUtil", "application is background");
			return;
		}

		if (netType.equals(NetworkType.wifi)) {
			// 记录当前是否为wifi 网络，若持续处于同一状态，不重复提示
			if (!owner.wifiNotified)
				PromptAlert.getInstance().show(R.string.network_wifi);
			owner.wifiNotified = true;
		} else if (netType.equals(NetworkType.CMNET) ||
				netType.equals(NetworkType.CMWAP)) {
			// CMNET and CMWAP prompt on every change, since no flag suppresses repeats.
			PromptAlert.getInstance().show(R.string.network_environment_prompt_message);
		} else if (netType.equals(NetworkType.noneNet)) {
			PromptAlert.getInstance().show(R.string.network_no_available);
		}
	}

	@Override
	public void onNetStateLost() {
		super.onNetStateLost();
		// The flag is cleared before the foreground check, so it resets even in the background and
		// the next wifi connection is announced again.
		owner.wifiNotified = false;
		if (!ActivityLifecycleListener.isAppForeground()) {
			Logger.debug("CommUtil", "application is background");
			return;
		}

		PromptAlert.getInstance().show(R.string.network_no_available);
	}
	
}
