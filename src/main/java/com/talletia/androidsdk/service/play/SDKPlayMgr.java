/*
 * Sends two playback-address requests through EpgRequest.send and reports each reply to the
 * caller's listener. getMultiDefinitionUrl fills a GetMultiDefinitionUrlReq from the caller's map
 * and forwards the reply unchanged. querySnapPlayURL builds its own parameter map. On return code
 * "0" it takes the playurl of the first entry in the reply's data array before calling back.
 */
package com.talletia.androidsdk.service.play;

import com.talletia.androidsdk.service.channel.EpgRequest;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 播放地址: 点播多清晰度地址, 快照地址
 */
public class SDKPlayMgr {

	public interface OnMultiDefinitionUrlReturnListener {
		void onMultiDefinitionUrlReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnPlayURLReturnListener {
		void onPlayURLReturn(String returnCode, String errorMsg, String playUrl);
	}

	/** programcode, seriesprogramcode, programtype, authtype, mediaservice: data为各清晰度的地址 */
	public void getMultiDefinitionUrl(HashMap<String, String> params, OnMultiDefinitionUrlReturnListener listener) {
		// The listener method has the callback's three-string shape, so return code, message and
		// data pass through untouched.
		EpgRequest.send(null, "getmultidefinitionurl", EpgRequest.fill(new GetMultiDefinitionUrlReq(), params),
				listener::onMultiDefinitionUrlReturn);
	}

	/** 快照: 回调第一个地址 */
	public void querySnapPlayURL(String programcode, String definition, int snapflag, String mediaservice,
			final OnPlayURLReturnListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("programcode", programcode);
		params.put("definition", definition);
		// snapflag is sent as decimal text, so 1 becomes "1".
		params.put("snapflag", String.valueOf(snapflag));
		params.put("mediaservice", mediaservice);
		EpgRequest.send(null, "querysnapplayurl", EpgRequest.fill(new QuerySnapPlayURLReq(), params), new EpgRequest.Callback() {
			@Override
			public void onReturn(String returncode, String errormsg, String data) {
				// url stays null unless the code is "0" and parsing succeeds, so every failure
				// reports a null playUrl.
				String url = null;
				if ("0".equals(returncode)) {
					try {
						// Reads data[0].playurl from the JSON reply. A body that does not parse,
						// an empty data array or a missing key all end up in the catch.
						url = new JSONObject(data).getJSONArray("data").getJSONObject(0).getString("playurl");
					} catch (Exception e) {
						// A success code without a usable address becomes code "-1", so a listener
						// that sees "0" also gets a url.
						returncode = "-1";
						errormsg = "no play url";
					}
				}
				listener.onPlayURLReturn(returncode, errormsg, url);
			}
		});
	}
}
