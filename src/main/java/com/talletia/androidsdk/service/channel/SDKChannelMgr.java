/*
 * Channel queries over EpgRequest. The list call sends params as given, while the detail call
 * first narrows them to the fields of QueryChannelPlayURLReq. Both return the raw reply text.
 */
package com.talletia.androidsdk.service.channel;

import com.talletia.androidsdk.service.play.QueryChannelPlayURLReq;

import java.util.HashMap;

/**
 * 频道: 栏目下的频道列表, 频道详情及直播播放地址
 */
public class SDKChannelMgr {

	public interface OnChannelListReturnListener {
		void onChannelListReturn(String returnCode, String errorMsg, String data);
	}

	public interface OnChannelDetailWithUrlReturnListener {
		void onChannelDetailWithUrlReturn(String returnCode, String errorMsg, String data);
	}

	/** columncode(可逗号分隔), ordertype, pageno, numperpage, mediaservices */
	public void getChannelList(HashMap<String, String> params, OnChannelListReturnListener listener) {
		EpgRequest.send(null, "getchannellist", params, listener::onChannelListReturn);
	}

	/** channelcode, columncode: 频道详情, 带鉴权结果和playurl */
	public void getChannelDetailWithURl(HashMap<String, String> params, OnChannelDetailWithUrlReturnListener listener) {
		// A new QueryChannelPlayURLReq serves only as a field template, so keys it does not
		// declare are not sent. params must not be null, because fill reads from it.
		EpgRequest.send(null, "getchanneldetailwithurl", EpgRequest.fill(new QueryChannelPlayURLReq(), params),
				listener::onChannelDetailWithUrlReturn);
	}
}
