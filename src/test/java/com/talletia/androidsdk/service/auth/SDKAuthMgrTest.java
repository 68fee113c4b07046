/*
 * Checks authorisation and ordering against a freshly started local IPTV server: content m003 is
 * refused until its product p200 is both ordered and paid. auth runs one doAuth, turns whichever
 * callback fires into a single string in got and returns that entry. SDKSubscribeMgr orders the
 * product and reads the consume history, and UserHandlers.pay marks the order paid on the server
 * side.
 */
package com.talletia.androidsdk.service.auth;

import static com.talletia.androidsdk.service.ServerLogin.await;
import static org.junit.Assert.assertEquals;

import com.talletia.androidsdk.service.ServerLogin;
import com.talletia.androidsdk.service.bean.AuthReq;
import com.talletia.androidsdk.service.bean.AuthSuccRspInfo;
import com.talletia.androidsdk.service.bean.Product;
import com.talletia.androidsdk.service.bean.SubscribeReq;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import iptvserver.UserHandlers;

// authorisation, ordering and payment history against the server stand-in (billing unpaid until paid here)
@RunWith(RobolectricTestRunner.class)
public class SDKAuthMgrTest {
	final List<String> got = new ArrayList<>();

	/**
	 * Remembers the list size first so it can wait for, and return, exactly the entry this call
	 * adds; each of the three callbacks adds one.
	 */
	private String auth(String program) throws InterruptedException {
		int n = got.size();
		new SDKAuthMgr().doAuth(new AuthReq("", program, "0"), new SDKAuthMgr.OnDoAuthReturnListener() {
			public void onDoAuthSuccReturn(AuthSuccRspInfo info) { got.add("pass " + info.getExpiredtime().length()); }
			// Builds the code followed by the purchase type of each offered product, for example
			// "70118104 3 7" for two products of types 3 and 7.
			public void onDoAuthNotPassProductListReturn(String code, String msg, List<Product> products) {
				StringBuilder types = new StringBuilder(code);
				for (Product p : products) types.append(' ').append(p.getPurchasetype());
				got.add(types.toString());
			}
			public void onDoAuthOtherFailReturn(String code, String msg) { got.add("fail " + code); }
		});
		await(() -> got.size() > n);
		return got.get(n);
	}

	@Test
	public void orderedContentPassesOnlyOncePaid() throws Exception {
		assertEquals("0", ServerLogin.login("alice@example.com", "alice2024"));
		assertEquals("70118104 3 7", auth("m003"));
		// An empty program code must fail with 70118401.
		assertEquals("fail 70118401", auth(""));

		SDKSubscribeMgr mgr = new SDKSubscribeMgr();
		String[] order = new String[1];
		mgr.doSubscribe(new SubscribeReq("3", "p200", "1"), (code, msg, info) -> order[0] = code + " " + info.status);
		await(() -> order[0] != null);
		assertEquals("0 0", order[0]);
		String[] history = new String[1];
		HashMap<String, String> page = new HashMap<>();
		page.put("pageno", "1");
		page.put("numperpage", "10");
		mgr.getUserConsumeList(page, (code, msg, data) -> history[0] = data);
		await(() -> history[0] != null);
		JSONObject record = new JSONObject(history[0]).getJSONArray("data").getJSONObject(0);
		assertEquals("p200 0", record.getString("productcode") + " " + record.getString("status"));
		// Ordering alone does not pass authorisation while the order's status is still 0.
		assertEquals("70118104 3 7", auth("m003"));

		UserHandlers.pay("alice@example.com", "p200");
		// Once paid, auth passes and the expiry time string is 19 characters long.
		assertEquals("pass 19", auth("m003"));
	}
}
