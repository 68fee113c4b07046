// Stand-in for the DRM (Widevine) licence server that Widevine_License_URL names: mounted on the IPTV server stand-in
// (or a test's server), it reads the licence request and always refuses it with 403.
package com.talletia.ZtePlayerSDK;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;

public class LicenseServerHandler implements HttpHandler {
	public void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		while (in.read() >= 0) {
		}
		byte[] answer = "{\"errorcode\":\"403\",\"errormsg\":\"licence refused\"}".getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(403, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}
}
