/*
 * Handles one batch prevue response on behalf of a PrevueBatchQuery, reading and writing that
 * query's retryCount, callback and prevueList directly. When the return code is not "0", the
 * request is issued again once, and after that the old list is reported with code -1. On success
 * the list is rebuilt from the parsed items that carry a channelcode, and the parsed code and
 * message are passed on.
 */
package com.talletia.iptvclient.android.common.javabean.channel.prevue;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.prevue.SDKPrevueMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 批量当前节目单查询的回调：解析后交给 PrevueBatchQuery 的监听，失败时重试一次
 */
class PrevueQueryCallback implements SDKPrevueMgr.OnPrevueListReturnListener {

	private static final int MAX_RETRY = 1;

	final PrevueBatchQuery query;

	PrevueQueryCallback(PrevueBatchQuery query) {
		this.query = query;
	}

	@Override
	public void onPrevueListReturn(String returncode, String errmsg, String data) {
		if (!"0".equals(returncode)) {
			Logger.warn("PrevueBatchQuery", "query prevue failed: " + returncode + " " + errmsg);
			// retryCount is not reset in this class, so once the single retry is used, later
			// failures of the same query go straight to the error callback.
			if (query.retryCount < MAX_RETRY && query.callback != null) {
				query.retryCount++;
				query.requestPrevue(query.callback);
			} else if (query.callback != null) {
				query.callback.onPrevueInfoReturn(-1, errmsg, query.prevueList);
			}
			return;
		}
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		Map<String, Object> result = PrevueBatchQuery.parseBatchResponse(data, items);
		// The list is cleared before the result is checked, so a response that fails to parse is
		// reported as -1 with an empty list.
		query.prevueList.clear();
		int code = -1;
		String msg = errmsg;
		if (result != null) {
			// Unboxing assumes the parsed result stores returncode as an Integer.
			code = (Integer) result.get("returncode");
			msg = (String) result.get("errormsg");
			for (Map<String, Object> item : items) {
				if (item.containsKey("channelcode")) {
					query.prevueList.add(new PrevueInfo(item));
				}
			}
		}
		if (query.callback != null) {
			query.callback.onPrevueInfoReturn(code, msg, query.prevueList);
		}
	}
}
