/*
 * Turns a successful lock list reply into a map from content code to "1" or "0" and stores it in
 * StringMapHolder.
 */
package com.talletia.iptvclient.android.common.tools.lock;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.lock.SDKLockMgr;
import com.talletia.iptvclient.android.common.cache.StringMapHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 加锁列表查询结果：保存加锁的内容编码
 */
class LockListCallback implements SDKLockMgr.OnUserLockListReturnListener {

	@Override
	public void onUserLockMarkListReturn(String returncode, String errmsg, String rsp) {
		if (!"0".equals(returncode)) {
			Logger.warn("LockUtil", "getUserLockList failed: " + returncode + " " + errmsg);
			// On failure the previous map is kept.
			return;
		}
		try {
			JSONObject json = new JSONObject(rsp);
			JSONArray codes = json.optJSONArray("contentcode");
			JSONArray enables = json.optJSONArray("blocktitleenable");
			HashMap<String, String> map = new HashMap<String, String>();
			for (int i = 0; codes != null && i < codes.length(); i++) {
				// The two arrays are matched by position, and a missing or non-1 enable entry maps
				// to 0; codes a and b with enables [1] give a=1 and b=0.
				map.put(codes.getString(i), enables != null && "1".equals(enables.optString(i)) ? "1" : "0");
			}
			// The map is replaced only after the whole loop, so any parse error leaves the old map
			// in place.
			StringMapHolder.getInstance().setMap(map);
		} catch (Exception e) {
			Logger.error("LockUtil", "parse lock list failed: " + e.getMessage());
		}
	}
}
