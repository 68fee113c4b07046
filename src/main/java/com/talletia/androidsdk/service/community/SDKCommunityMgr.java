/*
 * Sends a star rating through EpgRequest and reports the result code to the listener as an int.
 */
package com.talletia.androidsdk.service.community;

import com.talletia.androidsdk.service.channel.EpgRequest;

import java.util.HashMap;

/**
 * 节目星级评分
 */
public class SDKCommunityMgr {

	public interface OnStarRatingReturnListener {
		void onStarRatingReturn(int returnCode, String errorMsg);
	}

	/** contentcode, programcode, starrating(1-10) */
	public void doStarRating(HashMap<String, String> params, final OnStarRatingReturnListener listener) {
		EpgRequest.send(null, "dostarrating", params, new EpgRequest.Callback() {
			@Override
			public void onReturn(String returncode, String errormsg, String data) {
				int code;
				try {
					// EpgRequest passes numeric strings or the default "0". Anything that does not
					// parse becomes -1, the same value EpgRequest uses for a non-JSON reply.
					code = Integer.parseInt(returncode);
				} catch (NumberFormatException e) {
					code = -1;
				}
				listener.onStarRatingReturn(code, errormsg);
			}
		});
	}
}
