/*
 * Sends the collaborative ranking request to the address stored by setServerDomain and forwards
 * the reply to the caller's listener unchanged.
 */
package com.talletia.androidsdk.service.recommend;

import com.talletia.androidsdk.service.channel.EpgRequest;

import java.util.HashMap;

/**
 * 推荐服务器: 协同过滤排行
 */
public class SDKRecommendMgr {

	public interface OnCollaborateRankListReturnListener {
		void onCollaborateRankListReturn(String returnCode, String errorMsg, String data);
	}

	/**
	 * Null until setServerDomain runs. getCollaborateRankList passes whatever this field holds at
	 * call time, so set it first.
	 */
	private String serverDomain;

	/** 推荐服务器"ip:port" */
	public void setServerDomain(String domain) {
		serverDomain = domain;
	}

	/** contentcode, rec_num, contenttype ... */
	public void getCollaborateRankList(HashMap<String, String> params, OnCollaborateRankListReturnListener listener) {
		EpgRequest.send(serverDomain, "getcollaborateranklist", params, listener::onCollaborateRankListReturn);
	}
}
