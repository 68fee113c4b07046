package com.talletia.androidsdk.service.community;

public class SDKCommunityMgr {

	public interface OnStarRatingReturnListener {
		void onStarRatingReturn(int returnCode, String errorMsg, String data);
	}
}
