/*
 * Restarts the native message client whenever a broadcast arrives, passing a code for the current
 * network type along with the settings stored in MesClient2.config.
 */
package com.talletia.androidsdk.mes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.NetworkUtil;

class NetworkChangeReceiver extends BroadcastReceiver {
	final MesClient2 client;

	NetworkChangeReceiver(MesClient2 client) {
		this.client = client;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// 网络变化时按当前网络类型重启消息客户端
		String netType = null;
		if (context != null) {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Types 0, 2, 3, 4 and 5 map to "1", type 1 maps to "2", and any other value maps to
			// "0"; for example, type 1 passes "2" to InitMESClient.
			switch (new NetworkUtil().getNetworkType(manager)) {
			case 4:
			case 0:
			case 2:
			case 3:
			case 5:
				netType = "1";
				break;
			case 1:
				netType = "2";
				break;
			default:
				netType = "0";

			}
		}
		// netType stays null only when context is null, and in that case nothing is restarted.
		if (netType != null) {
			Logger.debug(MesClient2.TAG, "restart mes_client");
			final int ret = MesMsgNativeSDK.InitMESClient(MesClient2.config.host, MesClient2.config.port,
					MesClient2.config.appId, MesClient2.config.appKey, MesClient2.config.userName,
					MesClient2.config.password, netType);
			Logger.debug(MesClient2.TAG, "ret: " + ret);
		}
	}

}
