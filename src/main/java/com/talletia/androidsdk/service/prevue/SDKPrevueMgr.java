/*
 * Sends three programme-guide requests through EpgRequest.send and forwards each reply's code,
 * message and data unchanged to the caller's listener. getPrevueList and getCurrentPrevue send the
 * caller's map as it is and share one listener type. getPrevueDetailWithUrl first passes the map
 * through EpgRequest.fill with a QueryTvodPlayURLReq.
 */
package com.talletia.androidsdk.service.prevue;

import com.talletia.androidsdk.service.channel.EpgRequest;
import com.talletia.androidsdk.service.play.QueryTvodPlayURLReq;

import java.util.HashMap;

/**
 * 节目单: 频道某时段的节目, 各频道当前节目, 节目详情及回看播放地址
 */
public class SDKPrevueMgr {

	public interface OnPrevueListReturnListener {
		void onPrevueListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnPrevueDetailWithUrlReturnListener {
		void onPrevueDetailWithUrlReturn(String returnCode, String errorMsg, String data);
	}

	/** channelcode, begintime, endtime(yyyy.MM.dd HH:mm:ss), pageno, numperpage, status(1: 只要已播的) */
	public void getPrevueList(HashMap<String, String> params, OnPrevueListReturnListener listener) {
		EpgRequest.send(null, "getprevuelist", params, listener::onPrevueListReturn);
	}

	/** channelcodes: 逗号分隔 */
	public void getCurrentPrevue(HashMap<String, String> params, OnPrevueListReturnListener listener) {
		// This call reuses OnPrevueListReturnListener, so a listener shared by both calls cannot
		// tell from the callback which request replied.
		EpgRequest.send(null, "getcurrentprevue", params, listener::onPrevueListReturn);
	}

	/** prevuecode */
	public void getPrevueDetailWithUrl(HashMap<String, String> params, OnPrevueDetailWithUrlReturnListener listener) {
		// Only the detail call builds a request object from the map, here the same
		// QueryTvodPlayURLReq type used for catch-up play addresses.
		EpgRequest.send(null, "getprevuedetailwithurl", EpgRequest.fill(new QueryTvodPlayURLReq(), params),
				listener::onPrevueDetailWithUrlReturn);
	}
}
