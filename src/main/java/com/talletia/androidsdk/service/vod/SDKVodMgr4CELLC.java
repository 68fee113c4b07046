/*
 * Sends home-page and catalogue content requests through EpgRequest.send with the caller's map
 * unchanged. getFirstContentList and getColumnContent forward the reply as it is.
 * getProductContent unwraps the reply: on code "0" the listener receives only the JSON text of the
 * reply's data array.
 */
package com.talletia.androidsdk.service.vod;

import com.talletia.androidsdk.service.channel.EpgRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 首页各栏目的前几条内容, 栏目内容, 产品包内容
 */
public class SDKVodMgr4CELLC {

	public interface OnFirstContentListReturnListener {
		void onFirstContentListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnColumnContentReturnListener {
		void onColumnContentReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnProductContentReturnListener {
		void onProductContentReturn(String returnCode, String errorMsg, String data);
	}

	/** columncodes(逗号分隔), pagecount: 每栏目一项, contentlist为其前pagecount条内容 */
	public void getFirstContentList(HashMap<String, String> params, OnFirstContentListReturnListener listener) {
		EpgRequest.send(null, "getfirstcontentlist", params, listener::onFirstContentListReturn);
	}

	/** columncode, pageno, numperpage */
	public void getColumnContent(HashMap<String, String> params, OnColumnContentReturnListener listener) {
		EpgRequest.send(null, "getcolumncontent", params, listener::onColumnContentReturn);
	}

	/** productcode(分号分隔), pageno, numperpage: 回调各产品包一项的数组, 每项data为其内容 */
	public void getProductContent(HashMap<String, String> params, final OnProductContentReturnListener listener) {
		EpgRequest.send(null, "getproductcontent", params, new EpgRequest.Callback() {
			@Override
			public void onReturn(String returncode, String errormsg, String data) {
				// Only success replies are unwrapped; any other code passes its original data
				// through.
				if ("0".equals(returncode)) {
					try {
						// For a reply {"data":[...]} the listener receives only the [...] text.
						data = new JSONObject(data).getJSONArray("data").toString();
					} catch (JSONException e) {
						// A success reply that is not a JSON object or has no data array becomes
						// code "-1". In that case data still holds the raw body, not an array.
						returncode = "-1";
						errormsg = "invalid response";
					}
				}
				listener.onProductContentReturn(returncode, errormsg, data);
			}
		});
	}
}
