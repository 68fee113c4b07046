/*
 * Checks how NetworkStateChecker classifies the active network that the shadowed
 * ConnectivityManager reports: none, Wi-Fi, and mobile split by its APN text.
 */
package com.talletia.iptvclient.android.common.tools.netstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateCheckerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Replaces the active network the shadow reports; null means there is no active network.
	 */
	private void setNetwork(NetworkInfo info) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	/**
	 * Builds a connected, available NetworkInfo of the given type with subtype 0.
	 */
	private static NetworkInfo connected(int type) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
	}

	@Test
	public void noNetwork() {
		setNetwork(null);
		assertFalse(NetworkStateChecker.isNetworkAvailable(context));
		assertEquals(NetworkStateChecker.NetworkType.noneNet, NetworkStateChecker.getNetworkType(context));
	}

	@Test
	public void wifiAndMobileApns() {
		setNetwork(connected(ConnectivityManager.TYPE_WIFI));
		assertTrue(NetworkStateChecker.isConnected(context));
		assertEquals(NetworkStateChecker.NetworkType.wifi, NetworkStateChecker.getNetworkType(context));

		NetworkInfo mobile = connected(ConnectivityManager.TYPE_MOBILE);
		// For mobile networks the extra info picks the result, so "cmwap" gives CMWAP.
		shadowOf(mobile).setExtraInfo("cmwap");
		setNetwork(mobile);
		assertEquals(NetworkStateChecker.NetworkType.CMWAP, NetworkStateChecker.getNetworkType(context));
		// The same object is changed without being set again, so the checker reads the extra info
		// afresh on each call; "internet" gives CMNET.
		shadowOf(mobile).setExtraInfo("internet");
		assertEquals(NetworkStateChecker.NetworkType.CMNET, NetworkStateChecker.getNetworkType(context));
	}
}
