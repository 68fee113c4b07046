/*
 * Subscription calls on the EPG server. The three paged list queries pass the reply text through
 * unparsed. doSubscribe posts a SubscribeReq and parses the result. Each endpoint posts through
 * ReplyCallback.send with its own sec number (41 to 44), which is used in the failure error codes.
 */
package com.talletia.androidsdk.service.auth;

import com.google.gson.Gson;
import com.talletia.androidsdk.service.bean.SubscribeInfo;
import com.talletia.androidsdk.service.bean.SubscribeReq;
import com.talletia.androidsdk.service.comm.ReplyCallback;

import java.util.HashMap;

/**
 * 订购: 可订购产品、订购列表、消费记录、订购/取消续订
 */
public class SDKSubscribeMgr {

	public interface OnUserProductListReturnListener {
		void onUserProductListReturn(String returncode, String errormsg, String data);
	}

	public interface OnUserOrderListReturnListener {
		void onUserOrderListReturn(String returncode, String errormsg, String data);
	}

	public interface OnUserConsumeListReturnListener {
		void onUserConsumeListReturn(String returncode, String errormsg, String data);
	}

	public interface OnDoSubscribeReturnListener {
		void onDoSubscribeReturn(String returncode, String errormsg, SubscribeInfo info);
	}

	/** pageno, numperpage */
	public void getUseProductList(HashMap<String, String> params, final OnUserProductListReturnListener listener) {
		// data is the full reply text on success and null after a network or parse failure.
		ReplyCallback.send("getuserproductlist.jsp", params, new ReplyCallback(41) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onUserProductListReturn(returncode, errormsg, data);
			}
		});
	}

	/** pageno, numperpage, producttype(100: 全部) */
	public void getUserOrderList(HashMap<String, String> params, final OnUserOrderListReturnListener listener) {
		ReplyCallback.send("getuserorderlist.jsp", params, new ReplyCallback(42) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onUserOrderListReturn(returncode, errormsg, data);
			}
		});
	}

	/** pageno, numperpage, cdrtype(100: 全部 101: 午夜频道) ... */
	public void getUserConsumeList(HashMap<String, String> params, final OnUserConsumeListReturnListener listener) {
		ReplyCallback.send("getuserconsumelist.jsp", params, new ReplyCallback(43) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onUserConsumeListReturn(returncode, errormsg, data);
			}
		});
	}

	public void doSubscribe(SubscribeReq req, final OnDoSubscribeReturnListener listener) {
		// SubscribeReq values reach the server only through the inherited toHashMap, which runs
		// here, so every setter must be called before doSubscribe.
		ReplyCallback.send("dosubscribe.jsp", req.toHashMap(), new ReplyCallback(44) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				// info is null for any non-zero returncode, so check the code before using it. On
				// "0" the whole reply is mapped onto SubscribeInfo.
				listener.onDoSubscribeReturn(returncode, errormsg,
						"0".equals(returncode) ? new Gson().fromJson(data, SubscribeInfo.class) : null);
			}
		});
	}
}
