/*
 * Immutable pair of connect and read timeouts; no unit is fixed here.
 */
package com.talletia.androidsdk.net.http.entity;

public class TimeoutConfig {
	private final int connectTimeout;
	private final int readTimeout;

	public TimeoutConfig(int connectTimeout, int readTimeout) {
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}
}
