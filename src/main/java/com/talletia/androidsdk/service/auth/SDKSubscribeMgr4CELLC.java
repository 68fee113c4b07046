/*
 * Single query for the user's recent active orders, posted to getuserrecentorderlist.jsp through
 * ReplyCallback with sec 45; the reply text reaches the listener unparsed.
 */
package com.talletia.androidsdk.service.auth;

import com.talletia.androidsdk.service.comm.ReplyCallback;

import java.util.HashMap;

/**
 * CELLC: 最近的有效订购(首页Active Purchases、更多页)
 */
public class SDKSubscribeMgr4CELLC {

	public interface OnUserRecentOrderListReturnListener {
		void onUserRecentOrderListReturn(String returncode, String errormsg, String data);
	}

	/** curpagenum, pagecount, genre */
	public void getUserRecentOrderList(HashMap<String, String> params, final OnUserRecentOrderListReturnListener listener) {
		// The paging keys here are curpagenum and pagecount, not pageno and numperpage as in
		// SDKSubscribeMgr; a failure gives null data.
		ReplyCallback.send("getuserrecentorderlist.jsp", params, new ReplyCallback(45) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onUserRecentOrderListReturn(returncode, errormsg, data);
			}
		});
	}
}
