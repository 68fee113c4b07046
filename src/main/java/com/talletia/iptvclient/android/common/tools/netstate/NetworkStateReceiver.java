/*
 * Receives connectivity-change broadcasts, classifies the current network through
 * NetworkStateChecker, and passes the result to two static listener lists. register must be called
 * before any events arrive. It installs one shared instance on the application context, and later
 * calls do nothing. For each broadcast, every listener of either kind gets a loss call when the
 * type is noneNet and a change call otherwise.
 */
package com.talletia.iptvclient.android.common.tools.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.talletia.androidsdk.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听系统网络变化广播，通知已注册的回调
 */
public class NetworkStateReceiver extends BroadcastReceiver {

	private static final String TAG = "NetworkStateReceiver";
	/**
	 * Static, so listeners added before or after register share one list for the whole process;
	 * callbacks get the checker's own NetworkType.
	 */
	private static final List<NetStateCallback> callbacks = new ArrayList<NetStateCallback>();
	/**
	 * Observers get the NetType constant with the same name, and unlike callbacks they can be
	 * removed again.
	 */
	private static final List<NetChangeObserver> observers = new ArrayList<NetChangeObserver>();
	private static NetworkStateReceiver receiver;

	public static void register(Context context) {
		if (receiver == null) {
			receiver = new NetworkStateReceiver();
			// Registering on the application context ties the receiver to the process rather than
			// to the calling component.
			context.getApplicationContext().registerReceiver(receiver,
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public static void addCallback(NetStateCallback callback) {
		callbacks.add(callback);
	}

	public static void registerObserver(NetChangeObserver observer) {
		observers.add(observer);
	}

	public static void removeObserver(NetChangeObserver observer) {
		observers.remove(observer);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkStateChecker.NetworkType type = NetworkStateChecker.getNetworkType(context);
		Logger.debug(TAG, "network changed: " + type);
		// Iterating over a copy lets a listener add or remove listeners during dispatch without a
		// ConcurrentModificationException.
		for (NetStateCallback callback : new ArrayList<NetStateCallback>(callbacks)) {
			if (type == NetworkStateChecker.NetworkType.noneNet) {
				callback.onNetStateLost();
			} else {
				callback.onNetStateChanged(type);
			}
		}
		for (NetChangeObserver observer : new ArrayList<NetChangeObserver>(observers)) {
			if (type == NetworkStateChecker.NetworkType.noneNet) {
				observer.onDisConnect();
			} else {
				// Maps by enum constant name; if NetType has no constant with that name, valueOf
				// throws IllegalArgumentException.
				observer.onConnect(NetworkStateChecker.NetType.valueOf(type.name()));
			}
		}
	}
}
