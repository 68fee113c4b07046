/*
 * Builds a VodContent from one contentlist JSON object, defaulting every missing key to an empty
 * string. A null object gives an instance on which no setter has been called.
 */
package com.talletia.iptvclient.android.common.javabean.vod;

import org.json.JSONObject;

/**
 * 套餐栏目下的一个节目 (contentlist 的一项)
 */
public class VodProgramInfo extends VodContent {

	public static VodProgramInfo fromJson(JSONObject object) {
		VodProgramInfo m = new VodProgramInfo();
		if (object != null) {
			m.setProgramCode(object.optString("programcode", ""));
			// The catalog code is filled from programcode as well, so both hold the same value.
			m.setCatalogCode(object.optString("programcode", ""));
			m.setProgramType(object.optString("programtype", ""));
			m.setContentCode(object.optString("contentcode", ""));
			m.setColumnCode(object.optString("columncode", ""));
			m.setSeriesProgramCode(object.optString("seriesprogramcode", ""));
			m.setContentName(object.optString("contentname", ""));
			m.setContentType(object.optString("contenttype", ""));
			m.setDescription(object.optString("description", ""));
			m.setPrice(object.optString("price", ""));
			m.setExtraInfo(object.optString("extrainfo", ""));
		}
		return m;
	}
}
