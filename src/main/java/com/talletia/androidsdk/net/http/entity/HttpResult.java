/*
 * Fixed code and data from one request, plus headers and charset set later; getHeaders is null
 * until setHeaders runs.
 */
package com.talletia.androidsdk.net.http.entity;

import java.util.Map;
import java.util.TreeMap;

public class HttpResult {
	private final int errorCode;
	private final String data;
	private Map<String, String> headers;
	private String charset;

	public HttpResult(int errorCode) {
		this(errorCode, null);
	}

	public HttpResult(int errorCode, String data) {
		this.errorCode = errorCode;
		this.data = data;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getData() {
		return data;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	/** 头名不区分大小写(Set-Cookie / Set-cookie) */
	public void setHeaders(Map<String, String> headers) {
		// Copies the argument rather than keeping it, so later changes to that map do not show
		// here.
		this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		this.headers.putAll(headers);
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}
}
