/*
 * Runs three SDKAdMgr calls in turn against a local EPG server logged in as bob: the VoD advert
 * query for m002, a play notification for m999, and two banner downloads, one found and one
 * missing. Each callback stores its code, and sometimes text or a path, in the shared array r, and
 * await polls until r[0] is set, which is why r[0] is cleared before every call.
 */
package com.talletia.sdkads;

import static com.talletia.androidsdk.service.channel.EpgServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talletia.androidsdk.service.channel.EpgServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashMap;

// Adverts, play notification and banner download against the server stand-in
@RunWith(RobolectricTestRunner.class)
public class SDKAdMgrTest {
	/**
	 * r[0] takes each call's result code; r[2] takes the advert XML or the download path.
	 */
	final Object[] r = new Object[3];

	@Test
	public void vodAdvertsPlayNotifyAndBanner() throws Exception {
		int port = EpgServer.login("bob@example.com", "bob-secret");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("contentcode", "m002");
		new SDKAdMgr().queryVoDAds(params, (c, m, xml) -> { r[0] = c; r[2] = xml; });
		await(() -> r[0] != null);
		assertEquals(0, r[0]);
		// For m002 the XML must name ad02 and must not mention ad01 at all.
		assertTrue(((String) r[2]).contains("adcode=\"ad02\"") && !((String) r[2]).contains("ad01"));

		r[0] = null;
		// params still holds contentcode m002, so this notification sends both codes and expects
		// 70118004 rather than 0.
		params.put("programcode", "m999");
		new SDKAdMgr().playNotify(params, (c, m) -> r[0] = c);
		await(() -> r[0] != null);
		assertEquals(70118004, r[0]);

		r[0] = null;
		// The same temp file is the target for both downloads.
		File file = File.createTempFile("banner", ".png");
		new SDKAdMgr().getBannerAds("http://127.0.0.1:" + port + "/iptvepg/frame50/images/banner_m002.jpg", file, (c, m, path) -> r[0] = c);
		await(() -> r[0] != null);
		assertEquals(0, r[0]);
		// The banner must be written into the given file, and its length must be exactly 67 bytes.
		assertEquals(67, file.length());
		r[0] = null;
		// r[2] is overwritten here with the reported path, so the assertNull below checks this
		// download's path and not the earlier XML.
		new SDKAdMgr().getBannerAds("http://127.0.0.1:" + port + "/media/none.gif", file, (c, m, path) -> { r[0] = c; r[2] = path; });
		await(() -> r[0] != null);
		assertEquals(404, r[0]);
		assertNull(r[2]);
	}
}
