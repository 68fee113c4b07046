/*
 * Holds one request's method, URI, headers, parameters and body, runs HttpRequester.execute with
 * it on a shared pool and posts the result to the main thread. A result whose code equals
 * ErrorCodes.getCode(17200000, 0) goes to onDataReturn, any other to onFailReturn. cancel only
 * suppresses delivery.
 */
package com.talletia.androidsdk.net.http.entity;

import android.os.Handler;
import android.os.Looper;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.net.http.HttpRequester;
import com.talletia.androidsdk.net.http.callback.DataReturnListener;
import com.talletia.androidsdk.util.ErrorCodes;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP请求: 在后台线程经HttpRequester执行, 结果回调到主线程
 */
public class HttpRequest {
	private static final String TAG = "HttpRequest";
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static Handler sMainHandler;

	/**
	 * Empty sub-interfaces: any of them, or a plain DataReturnListener, can be passed to send.
	 */
	public interface Callback extends DataReturnListener {
	}

	public interface ResponseListener extends DataReturnListener {
	}

	public interface ResponseCallback extends DataReturnListener {
	}

	private String method;
	private String uri;
	private final HashMap<String, String> headers = new HashMap<>();
	private final HashMap<String, String> params = new HashMap<>();
	private String body;
	private boolean canceled;
	private boolean zipResponse;

	public String getMethod() {
		return method;
	}

	public String getUri() {
		return uri;
	}

	public HashMap<String, String> getHeaders() {
		return headers;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void cancel() {
		canceled = true;
	}

	public boolean isZipResponse() {
		return zipResponse;
	}

	/**
	 * Same as setHeader: a second value for a key replaces the first.
	 */
	public void addHeader(String key, String value) {
		headers.put(key, value);
	}

	public void setHeader(String key, String value) {
		headers.put(key, value);
	}

	public void addParam(String key, String value) {
		params.put(key, value);
	}

	public void execute(String url, String method, DataReturnListener listener) {
		send(url, method, listener);
	}

	/**
	 * @param method Get/Post/Put, 大小写不限
	 */
	public void send(String url, String method, final DataReturnListener listener) {
		this.uri = url;
		// Normalized to first letter upper and the rest lower, so "POST" and "post" become "Post";
		// null or empty pass through unchanged.
		this.method = method == null || method.isEmpty() ? method : method.substring(0, 1).toUpperCase() + method.substring(1).toLowerCase();
		// Created lazily under the class lock, so only one Handler is built even when sends race.
		synchronized (HttpRequest.class) {
			if (sMainHandler == null) {
				sMainHandler = new Handler(Looper.getMainLooper());
			}
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final HttpResult result = HttpRequester.execute(HttpRequest.this, null);
				// A null result or null listener ends the request with no callback at all.
				if (result == null || listener == null) {
					return;
				}
				sMainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Checked on the main thread just before delivery: a cancel after the
						// request has run still suppresses the callback, though the request itself
						// is not stopped.
						if (canceled) {
							return;
						}
						if (result.getErrorCode() == ErrorCodes.getCode(17200000, 0)) {
							listener.onDataReturn(result.getData());
						} else {
							Logger.warn(TAG, "request " + uri + " failed:" + result.getErrorCode());
							listener.onFailReturn(result.getErrorCode(), result.getData());
						}
					}
				});
			}
		});
	}
}
