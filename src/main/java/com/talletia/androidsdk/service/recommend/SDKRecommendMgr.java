package com.talletia.androidsdk.service.recommend;

public class SDKRecommendMgr {

	public interface OnCollaborateRankListReturnListener {
		void onCollaborateRankListReturn(String returnCode, String errorMsg, String data);
	}
}
