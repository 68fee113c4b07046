/*
 * Checks that SdkLogManager posts an error log as JSON to the configured log URL and hands the
 * server's returncode to the callback. A local HttpServer keeps the posted body and answers
 * {"returncode":"0"}. The test idles the main looper while waiting and stops the server in
 * finally. It then checks the code and the logtype and logtag fields of the posted JSON.
 */
package com.talletia.androidsdk.logupload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talletia.androidsdk.AppContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class SdkLogManagerTest {

	@Test
	public void errorLogIsPostedToLogServerAndItsReturnCodeReported() throws Exception {
		AppContext.init(RuntimeEnvironment.getApplication(), null);
		final String[] posted = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/log", exchange -> {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(buf);
			posted[0] = buf.toString("UTF-8");
			byte[] body = "{\"returncode\":\"0\"}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		final String[] code = new String[1];
		try {
			SdkLogManager.getInstance().init("http://127.0.0.1:" + server.getAddress().getPort() + "/log");
			SdkLogManager.getInstance().uploadErrorLog("17200404", "channel list failed", (returnCode, errMsg) -> code[0] = returnCode);
			// Waits up to 500 rounds of 10 ms for the callback, idling the main looper so a posted
			// reply is delivered.
			for (int i = 0; i < 500 && code[0] == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			server.stop(0);
		}
		assertEquals("0", code[0]);
		JSONObject json = new JSONObject(posted[0]);
		assertEquals("error", json.getString("logtype"));
		assertEquals("17200404", json.getString("logtag"));
	}
}
