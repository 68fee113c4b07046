/*
 * Logs the AccountManager singleton in against a local IPTV server and returns its port; the
 * server is started on the first call and reused afterwards. Unless onLoginReturn reports 0, the
 * login throws IllegalStateException carrying the code. That includes the case where no answer
 * comes, which gives the message login null. await idles the main looper up to 500 times at 10 ms
 * without asserting.
 */
package com.talletia.androidsdk.service.channel;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.talletia.androidsdk.login.AccountManager;

import java.util.function.BooleanSupplier;

import iptvserver.IptvServer;

// The server stand-in on a free loopback port, logged in as a user, and a wait for main-thread answers
public class EpgServer {
	/**
	 * Zero until the first login starts the server, then kept for all later calls.
	 */
	static int port;

	public static int login(String user, String password) throws Exception {
		if (port == 0) {
			port = IptvServer.start(0, "stubs/iptvserver/data.json");
		}
		final String[] code = new String[1];
		AccountManager account = AccountManager.getInstance();
		account.initLogin(0, "2", "127.0.0.1", "00:11:22:33:44:55", "dev1", "dev1", "http://127.0.0.1:" + port + "/",
				new AccountManager.LoginListener() {
					public void onLoginReturn(String c, String desc) { code[0] = c; }
					public void onReloginReturn(String c, String desc) { }
					public void onLogoutReturn(String c, String desc) { }
					public void onGetValueReturn(int type, String c, String desc) { }
					public void onSetValueReturn(int type, String c, String desc) { }
				});
		account.setLoginParams(new Bundle());
		account.startLogin(user, password);
		await(() -> code[0] != null);
		if (!"0".equals(code[0])) {
			throw new IllegalStateException("login " + code[0]);
		}
		return port;
	}

	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
