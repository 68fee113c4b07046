/*
 * Checks session handling in HttpRequest. A JSESSIONID cookie set with Path=/iptvepg must be
 * written into the path of later requests under that path as ;jsessionid=..., placed before the
 * query string. Requests elsewhere must leave it out. The server records each request URI in order
 * and sets the cookie on every answer.
 */
package com.talletia.androidsdk.net.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.talletia.androidsdk.login.SessionStore;
import com.talletia.androidsdk.net.http.entity.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

	/**
	 * Sends a GET and waits until either callback has fired, idling the main looper for up to 500
	 * rounds of 10 ms; the outcome itself is ignored.
	 */
	private static void get(String url) throws InterruptedException {
		final boolean[] done = new boolean[1];
		new HttpRequest().send(url, "Get", new HttpRequest.Callback() {
			@Override
			public void onDataReturn(String data) {
				done[0] = true;
			}

			@Override
			public void onFailReturn(int errorCode, String errorMsg) {
				done[0] = true;
			}
		});
		for (int i = 0; i < 500 && !done[0]; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void sessionIdFromCookieGoesIntoPathOfSameContext() throws Exception {
		// Clears stored sessions so no cookie from an earlier test affects the first request.
		SessionStore.clear();
		List<String> seen = new ArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seen.add(exchange.getRequestURI().toString());
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=abc123; Path=/iptvepg");
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The requests run one after another: the second sees the cookie set by the first, and the
		// third lies outside the cookie path.
		try {
			get(base + "/iptvepg/frame/login.jsp");
			get(base + "/iptvepg/frame/list.jsp?page=1");
			get(base + "/other/list.jsp");
		} finally {
			server.stop(0);
		}
		assertEquals("/iptvepg/frame/login.jsp", seen.get(0));
		assertEquals("/iptvepg/frame/list.jsp;jsessionid=abc123?page=1", seen.get(1));
		assertEquals("/other/list.jsp", seen.get(2));
	}
}
