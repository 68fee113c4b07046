/*
 * Child lock calls posted through ReplyCallback.send, each endpoint with its own sec number (50 to
 * 52) for failure codes. Add and delete report only code and message, while the list passes on the
 * raw reply text.
 */
package com.talletia.androidsdk.service.lock;

import com.talletia.androidsdk.service.comm.ReplyCallback;

import java.util.HashMap;

/**
 * 童锁: 加锁、解锁、加锁列表(limittype 5: 频道)
 */
public class SDKLockMgr {

	public interface OnAddLockReturnListener {
		void onAddLockReturn(String returncode, String errormsg);
	}

	public interface OnDelLockReturnListener {
		void onDelLockReturn(String returncode, String errormsg);
	}

	public interface OnUserLockListReturnListener {
		void onUserLockMarkListReturn(String returncode, String errormsg, String data);
	}

	/** limittype, contentcode, isshared */
	public void doAddLock(HashMap<String, String> params, final OnAddLockReturnListener listener) {
		// params may be null, in which case nothing is added to the POST body.
		ReplyCallback.send("doaddlock.jsp", params, new ReplyCallback(50) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onAddLockReturn(returncode, errormsg);
			}
		});
	}

	public void doDelLock(HashMap<String, String> params, final OnDelLockReturnListener listener) {
		// The parameters for removing a lock are not restricted here, so whatever params holds is
		// posted.
		ReplyCallback.send("dodellock.jsp", params, new ReplyCallback(51) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onDelLockReturn(returncode, errormsg);
			}
		});
	}

	/** 回复: contentcode与blocktitleenable两个等长数组 */
	public void getUserLockList(HashMap<String, String> params, final OnUserLockListReturnListener listener) {
		// The listener method is onUserLockMarkListReturn. data is null after a network or parse
		// failure, so read both arrays from it only on success.
		ReplyCallback.send("getuserlocklist.jsp", params, new ReplyCallback(52) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onUserLockMarkListReturn(returncode, errormsg, data);
			}
		});
	}
}
