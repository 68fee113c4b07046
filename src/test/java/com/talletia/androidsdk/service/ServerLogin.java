/*
 * Helpers for service tests. login starts a new local IPTV server on a free port on every call.
 * relogin logs the AccountManager singleton in against a given port and returns the onLoginReturn
 * code. await idles the main looper up to 500 times at 10 ms and never asserts, so callers must
 * check their own condition.
 */
package com.talletia.androidsdk.service;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.talletia.androidsdk.login.AccountManager;

import java.util.function.BooleanSupplier;

import iptvserver.IptvServer;

/** A fresh server stand-in on a free loopback port and the SDK's own login to it */
public class ServerLogin {
	/**
	 * Last code from onLoginReturn; null while a login is pending or after a timeout.
	 */
	private static String code;

	public static String login(String user, String password) throws Exception {
		int port = IptvServer.start(0, "stubs/iptvserver/data.json");
		return relogin(port, user, password);
	}

	public static String relogin(int port, String user, String password) throws Exception {
		AccountManager account = AccountManager.getInstance();
		account.initLogin(0, "2", "127.0.0.1", "00:11:22:33:44:55", "dev1", "dev1", "http://127.0.0.1:" + port + "/",
				new AccountManager.LoginListener() {
					public void onLoginReturn(String c, String desc) { code = c; }
					public void onReloginReturn(String c, String desc) { }
					public void onLogoutReturn(String c, String desc) { }
					public void onGetValueReturn(int type, String c, String desc) { }
					public void onSetValueReturn(int type, String c, String desc) { }
				});
		account.setLoginParams(new Bundle());
		// Cleared before startLogin so a code from a previous login cannot end the wait early.
		code = null;
		account.startLogin(user, password);
		await(() -> code != null);
		return code;
	}

	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
