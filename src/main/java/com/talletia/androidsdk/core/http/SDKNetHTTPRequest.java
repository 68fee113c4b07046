/*
 * HttpRequest subclass whose request method passes url, method and listener on to the inherited
 * send; the two nested interfaces add no members.
 */
package com.talletia.androidsdk.core.http;

import com.talletia.androidsdk.net.http.callback.DataReturnListener;
import com.talletia.androidsdk.net.http.entity.HttpRequest;

public class SDKNetHTTPRequest extends HttpRequest {

	public interface Listener extends DataReturnListener {
	}

	public interface IHTTPRequestReturnListener {
	}

	public void request(String url, String method, DataReturnListener listener) {
		send(url, method, listener);
	}
}
