/*
 * Asks the server for its local time through getlocaltime.jsp (sec 30) and reads the localtime key
 * from the reply.
 */
package com.talletia.androidsdk.service.comm;

import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取EPG服务器本地时间(yyyyMMddHHmmss)
 */
public class SDKUtil4CELLC {

	public interface OnGetEPGLocalTimeReturnListener {
		String onGetEPGLocalTimeReturn(String localtime);
	}

	/** 失败时回调null */
	public void getEPGLocalTime(final OnGetEPGLocalTimeReturnListener listener) {
		// The String that the listener returns is ignored.
		ReplyCallback.send("getlocaltime.jsp", null, new ReplyCallback(30) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				// time stays null on any non-zero code or on data that cannot be parsed. If the
				// key is missing, optString gives "" rather than null.
				String time = null;
				try {
					if ("0".equals(returncode)) {
						time = new JSONObject(data).optString("localtime");
					}
				} catch (JSONException e) {
					Logger.error("SDKUtil4CELLC", "localtime parse error");
				}
				listener.onGetEPGLocalTimeReturn(time);
			}
		});
	}
}
