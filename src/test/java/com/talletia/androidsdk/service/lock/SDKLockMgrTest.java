/*
 * Checks parental locks. After ServerLogin reports code "0", channel ch001 is locked, an unlock is
 * sent for ch003 (which was never locked), and the lock list of type 5 is read. Every callback
 * appends to one list and each await waits for that list to grow, so the three calls finish
 * strictly in order.
 */
package com.talletia.androidsdk.service.lock;

import static com.talletia.androidsdk.service.ServerLogin.await;
import static org.junit.Assert.assertEquals;

import com.talletia.androidsdk.service.ServerLogin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// parental locks against the server stand-in
@RunWith(RobolectricTestRunner.class)
public class SDKLockMgrTest {
	@Test
	public void lockedChannelIsListedAndUnlockingAnUnlockedOneFails() throws Exception {
		assertEquals("0", ServerLogin.login("alice@example.com", "alice2024"));
		SDKLockMgr mgr = new SDKLockMgr();
		List<String> got = new ArrayList<>();
		HashMap<String, String> lock = new HashMap<>();
		lock.put("limittype", "5");
		lock.put("contentcode", "ch001");
		mgr.doAddLock(lock, (code, msg) -> got.add(code));
		await(() -> got.size() == 1);
		// The same map is reused with only the content code changed, so limittype stays 5.
		lock.put("contentcode", "ch003");
		mgr.doDelLock(lock, (code, msg) -> got.add(code));
		await(() -> got.size() == 2);
		HashMap<String, String> query = new HashMap<>();
		query.put("limittype", "5");
		mgr.getUserLockList(query, (code, msg, data) -> got.add(data));
		await(() -> got.size() == 3);
		// The first two entries are the add and delete codes, in call order.
		assertEquals("[0, 70118201]", got.subList(0, 2).toString());
		assertEquals("[\"ch001\"]", new JSONObject(got.get(2)).getJSONArray("contentcode").toString());
	}
}
