/*
 * Adds sendRequest, which forwards url, method and listener unchanged to HttpRequest.send.
 */
package com.talletia.androidsdk.util.http;

import com.talletia.androidsdk.net.http.callback.DataReturnListener;
import com.talletia.androidsdk.net.http.entity.HttpRequest;

public class HttpConnection extends HttpRequest {

	public void sendRequest(String url, String method, DataReturnListener listener) {
		send(url, method, listener);
	}
}
