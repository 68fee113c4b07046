/*
 * Builds GET URLs for EPG datasource pages and sends them with the session cookie from
 * AccountManager, giving the caller returncode, errormsg and the raw reply. Unlike ReplyCallback,
 * a reply without returncode counts as "0". A non-JSON reply gives "-1" and keeps the text, and a
 * network failure passes its own code with null data. fill narrows a params map to the public
 * fields of a request bean before the map is sent.
 */
package com.talletia.androidsdk.service.channel;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.net.http.callback.DataReturnListener;
import com.talletia.androidsdk.net.http.entity.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * EPG数据源请求: GET {epg}/iptvepg/datasource/{page}.jsp?参数, 带会话cookie;
 * 应答JSON的returncode/errormsg与整个应答回调, 网络失败时回调错误码
 */
public class EpgRequest {
	private static final String TAG = "EpgRequest";

	public interface Callback {
		void onReturn(String returncode, String errormsg, String data);
	}

	/** @param domain 单独的服务器"ip:port", 为空时用登录得到的EPG地址 */
	public static String url(String domain, String page, HashMap<String, String> params) {
		StringBuilder url = new StringBuilder(domain == null || domain.isEmpty() ? AccountManager.getInstance().getEpgUrl()
				: "http://" + domain + "/iptvepg/").append("datasource/").append(page).append(".jsp");
		// sep starts as '?' and becomes '&' after the first pair is written, so skipped null
		// values never leave a stray separator. For example, {a=1, b=null, c=2} gives "?a=1&c=2",
		// in HashMap's unspecified order.
		char sep = '?';
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				// HttpRequester编码参数值
				url.append(sep).append(e.getKey()).append('=').append(e.getValue());
				sep = '&';
			}
		}
		return url.toString();
	}

	public static void send(String domain, final String page, HashMap<String, String> params, final Callback callback) {
		String url = url(domain, page, params);
		Logger.debug(TAG, "request " + url);
		HttpRequest request = new HttpRequest();
		// The cookie goes on every request so that the server sees the logged-in session.
		request.addHeader("Cookie", AccountManager.getInstance().getCookie());
		request.send(url, "GET", new DataReturnListener() {
			@Override
			public void onDataReturn(String data) {
				try {
					JSONObject jo = new JSONObject(data);
					// Without a default, optString returns "" when errormsg is absent.
					callback.onReturn(jo.optString("returncode", "0"), jo.optString("errormsg"), data);
				} catch (JSONException e) {
					Logger.error(TAG, page + " answered no JSON: " + data);
					// The raw text still reaches the caller, so it can be logged or inspected.
					callback.onReturn("-1", "invalid response", data);
				}
			}

			@Override
			public void onFailReturn(int errorCode, String errorMsg) {
				// The HTTP layer's errorCode is passed on unchanged, whereas ReplyCallback
				// rebuilds it.
				callback.onReturn(String.valueOf(errorCode), errorMsg, null);
			}
		});
	}

	/** 请求参数bean: 只取bean所声明的参数 */
	public static HashMap<String, String> fill(Object req, HashMap<String, String> params) {
		// The result is built from the bean's public fields, inherited public ones included, so
		// keys in params that name no field are dropped.
		HashMap<String, String> map = new HashMap<String, String>();
		for (Field f : req.getClass().getFields()) {
			try {
				// Every public field is overwritten, and set to null when params lacks its name,
				// so earlier values on req are lost; only non-null values enter the map.
				f.set(req, params.get(f.getName()));
				if (f.get(req) != null) {
					map.put(f.getName(), (String) f.get(req));
				}
			} catch (IllegalAccessException e) {
				Logger.error(TAG, "fill " + f.getName() + ": " + e);
			}
		}
		return map;
	}
}
