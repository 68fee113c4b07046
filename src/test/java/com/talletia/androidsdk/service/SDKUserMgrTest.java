/*
 * Runs SDKUserMgr and SDKUserMgr4CELLC calls against a freshly started local IPTV server after
 * logging in with ServerLogin. Replies are appended to got as codes, and awaitReplies polls
 * through ServerLogin.await until enough have arrived. await never fails by itself, so a timeout
 * shows up in the following asserts. The tests cover a password change, a parental level guarded
 * by a PIN, account details, an unused account code, a taken email and device binding where the
 * third device is refused.
 */
package com.talletia.androidsdk.service;

import static com.talletia.androidsdk.service.ServerLogin.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.bean.UserLevelReq;
import com.talletia.androidsdk.service.bean.UserProperties;
import com.talletia.androidsdk.service.comm.PasswordType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// SDKUserMgr and SDKUserMgr4CELLC against the server stand-in, logged in as a user of its data
@RunWith(RobolectricTestRunner.class)
public class SDKUserMgrTest {
	/**
	 * Codes from every listener in a test, in the order replies are delivered.
	 */
	final List<String> got = new ArrayList<>();

	private void awaitReplies(int n) throws InterruptedException {
		await(() -> got.size() >= n);
	}

	@Test
	public void changedLoginPasswordLogsInAndWrongOldOneIsRefused() throws Exception {
		assertEquals("0", ServerLogin.login("bob@example.com", "bob-secret"));
		// The port of the server just started is read back from the EPG address so relogin reaches
		// the same server.
		int port = new URL(AccountManager.getInstance().getServerUrl()).getPort();
		SDKUserMgr mgr = new SDKUserMgr();
		SDKUserMgr.OnChangePasswordReturnListener l = (code, msg) -> got.add(code);
		// A wrong old password must give 70105802 before the correct one gives 0.
		mgr.changePassword("bob@example.com", "guess", "n3w-pass", PasswordType.TYPE_PASSWORD_LOGIN, l);
		awaitReplies(1);
		mgr.changePassword("bob@example.com", "bob-secret", "n3w-pass", PasswordType.TYPE_PASSWORD_LOGIN, l);
		awaitReplies(2);
		assertEquals("[70105802, 0]", got.toString());
		// After the change, a fresh login must refuse the old password and accept the new one.
		assertEquals("70116206", ServerLogin.relogin(port, "bob@example.com", "bob-secret"));
		assertEquals("0", ServerLogin.relogin(port, "bob@example.com", "n3w-pass"));
	}

	@Test
	public void parentalLevelNeedsThePinAndShowsInProperties() throws Exception {
		assertEquals("0", ServerLogin.login("alice@example.com", "alice2024"));
		SDKUserMgr mgr = new SDKUserMgr();
		SDKUserMgr.OnChangeUserLevelReturnListener l = (code, msg) -> got.add(code);
		// Level 5 with PIN 9999 must be refused with 70105802, while PIN 1234 succeeds and the
		// level then reads back as 5.
		mgr.changeUserLevel(new UserLevelReq("5", "0", "9999"), l);
		awaitReplies(1);
		mgr.changeUserLevel(new UserLevelReq("5", "0", "1234"), l);
		awaitReplies(2);
		final UserProperties[] props = new UserProperties[1];
		mgr.getUserProperties((code, msg, p) -> props[0] = p);
		await(() -> props[0] != null);
		assertEquals("[70105802, 0]", got.toString());
		assertEquals("5", props[0].getLimitlevel());
	}

	@Test
	public void accountDetailsDevicesAndTheirErrors() throws Exception {
		assertEquals("0", ServerLogin.login("alice@example.com", "alice2024"));
		SDKUserMgr4CELLC mgr = new SDKUserMgr4CELLC();
		String[] detail = new String[1];
		mgr.getUserDetail((code, msg, data) -> detail[0] = data);
		GetUserCodeReq req = new GetUserCodeReq();
		req.accountcode = "nobody@example.com";
		// An account code nobody uses answers 0 with an empty usercode, recorded as "0 unused".
		mgr.getUserCode(req, (code, msg, data) -> got.add(code + (data.contains("\"usercode\":\"\"") ? " unused" : "")));
		HashMap<String, String> info = new HashMap<>();
		info.put("email", "bob@example.com");
		// Setting an email that another account already uses must fail with 70105805.
		mgr.updateUserInfo(info, (code, msg, data) -> got.add(code));
		awaitReplies(2);
		await(() -> detail[0] != null);
		assertEquals("Alice", new JSONObject(detail[0]).getString("name"));
		// Only membership is checked because the two replies may arrive in either order.
		assertTrue(got.toString(), got.contains("0 unused") && got.contains("70105805"));

		got.clear();
		for (String device : new String[]{"d1", "d2", "d3"}) {
			HashMap<String, String> bind = new HashMap<>();
			bind.put("devicecode", device);
			bind.put("terminaltype", "2");
			bind.put("deviceinfo", "Phone%20" + device);
			mgr.bindTerminalDevice(bind, new SDKCommonListener() {
				public void onStart() { }
				public void onSuccess(Boolean ok) { got.add(device); }
				public void onFailure(Error e) { got.add(e.getMessage()); }
			});
			// Each bind waits for its own reply, so results stay in device order.
			awaitReplies(got.size() + 1);
		}
		String[] list = new String[1];
		mgr.getBindDeviceList((code, msg, data) -> list[0] = data);
		await(() -> list[0] != null);
		// The third device must be refused with the message 409, and the list keeps deviceinfo
		// exactly as sent, still percent-encoded.
		assertEquals("[d1, d2, 409]", got.toString());
		assertEquals("Phone%20d2", new JSONObject(list[0]).getJSONArray("data").getJSONObject(1).getString("deviceinfo"));
	}
}
