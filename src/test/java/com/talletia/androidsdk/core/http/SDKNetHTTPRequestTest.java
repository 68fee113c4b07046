/*
 * Runs SDKNetHTTPRequest against a JDK HttpServer on a loopback port picked at start-up. The one
 * context echoes the request body prefixed with echo:, and any other path gets the server's 404.
 * send builds a request with a header and a JSON body, then polls while idling the main looper
 * until a reply lands in result. The callbacks themselves assert that they run on the main looper.
 */
package com.talletia.androidsdk.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SDKNetHTTPRequestTest {
	private HttpServer server;
	private String base;
	/**
	 * result[0] holds success data and result[1] the failure code as text; each test expects only
	 * one of them to be filled.
	 */
	private final String[] result = new String[2];

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/iptvepg/echo.jsp", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			in.transferTo(buf);
			byte[] body = ("echo:" + buf.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void send(String url, String method) throws InterruptedException {
		SDKNetHTTPRequest request = new SDKNetHTTPRequest();
		request.addHeader("charset", "utf-8");
		request.setBody("{\"usercode\":\"u1\"}");
		request.request(url, method, new SDKNetHTTPRequest.Callback() {
			@Override
			public void onDataReturn(String data) {
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				result[0] = data;
			}

			@Override
			public void onFailReturn(int errorCode, String errorMsg) {
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				result[1] = String.valueOf(errorCode);
			}
		});
		// Polls at most 500 rounds of 10 ms; on timeout both slots stay null, which surfaces in
		// the test's assert instead of here.
		for (int i = 0; i < 500 && result[0] == null && result[1] == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void postIsAnsweredOnMainThread() throws Exception {
		send(base + "/iptvepg/echo.jsp", "POST");
		// trim tolerates trailing whitespace in the returned body.
		assertEquals("echo:{\"usercode\":\"u1\"}", result[0].trim());
	}

	@Test
	public void httpErrorReachesOnFailReturn() throws Exception {
		// No context matches missing.jsp, so the server answers 404, and the test expects 17200404
		// at onFailReturn; the mixed-case method name Get is passed to the SDK as is.
		send(base + "/iptvepg/missing.jsp", "Get");
		assertEquals(String.valueOf(17200404), result[1]);
	}
}
