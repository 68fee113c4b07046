/*
 * Wraps the CELLC account calls. Each public method posts one JSP through ReplyCallback.send and
 * hands the reply to the caller's listener. Raw listeners get returncode and errormsg, and some
 * also get the whole reply text. The MyGetUserDetailListener and SDKCommonListener forms treat
 * returncode "0" as success and any other code as failure. Each endpoint has its own sec number
 * (20 to 27), which ReplyCallback uses when it builds the error codes for network and parse
 * failures, so overloads of one endpoint share one number.
 */
package com.talletia.androidsdk.service;

import com.google.gson.Gson;
import com.talletia.androidsdk.service.comm.ReplyCallback;

import java.util.HashMap;

/**
 * CELLC帐号接口: 用户详情、用户编码、找回密码、修改资料、午夜频道登录、终端绑定
 */
public class SDKUserMgr4CELLC {

	/**
	 * Raw reply for getuserdetail.jsp: data is the full reply text, or null when the request
	 * failed or the reply was not JSON.
	 */
	public interface OnUserDetailReturnListener {
		void onUserDetailReturn(String returncode, String errormsg, String data);
	}

	public interface OnGetUserCodeReturnListener {
		void onGetUserCodeReturn(String returncode, String errormsg, String data);
	}

	public interface OnGetPasswordByEmailReturnListener {
		void onGetPasswordByEmailReturn(String returncode, String errormsg);
	}

	public interface OnUpdateUserInfoReturnListener {
		void onUpdateUserInfoReturn(String returncode, String errormsg, String data);
	}

	public interface OnMidnightLoginReturnListener {
		void onMidnightLoginReturn(String returncode, String errormsg);
	}

	public interface OnBindTerminalDeviceReturnListener {
		void onBindTerminalDeviceReturn(String returncode, String errormsg);
	}

	public interface OnUnbindTerminalDeviceReturnListener {
		void onUnbindTerminalDeviceReturn(String returncode, String errormsg);
	}

	public interface OnBindDeviceListReturnListener {
		void onBindDeviceListReturn(String returncode, String errormsg, String data);
	}

	public interface MyGetUserDetailListener {
		void onStart();

		void onSuccess(SDKUserInfo userInfo);

		void onFailure(Error error);
	}

	public void getUserDetail(final OnUserDetailReturnListener listener) {
		// Null params, so ReplyCallback.send adds nothing to the request body.
		ReplyCallback.send("getuserdetail.jsp", null, new ReplyCallback(20) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onUserDetailReturn(returncode, errormsg, data);
			}
		});
	}

	/**
	 * onStart fires synchronously before the request is sent; one of onSuccess or onFailure
	 * follows when the reply arrives.
	 */
	public void getUserDetail(final MyGetUserDetailListener listener) {
		listener.onStart();
		getUserDetail(new OnUserDetailReturnListener() {
			@Override
			public void onUserDetailReturn(String returncode, String errormsg, String data) {
				// The whole reply JSON is mapped onto SDKUserInfo, so its fields must match the
				// top-level keys of the reply. On failure the returncode string becomes the Error
				// message, including a code that ReplyCallback built for a network failure.
				if ("0".equals(returncode)) {
					listener.onSuccess(new Gson().fromJson(data, SDKUserInfo.class));
				} else {
					listener.onFailure(new Error(returncode));
				}
			}
		});
	}

	public void getUserCode(GetUserCodeReq req, final OnGetUserCodeReturnListener listener) {
		// req.toHashMap() supplies the POST params, so req must not be null.
		ReplyCallback.send("getusercode.jsp", req.toHashMap(), new ReplyCallback(21) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onGetUserCodeReturn(returncode, errormsg, data);
			}
		});
	}

	/** accountcode, pwdtype(1:登录密码 2:童锁密码): 密码发到帐号的邮箱 */
	public void getPasswordByEmail(HashMap<String, String> params, final OnGetPasswordByEmailReturnListener listener) {
		// params may be null; the reply data is dropped and only the code and message reach the
		// listener.
		ReplyCallback.send("getpasswordbyemail.jsp", params, new ReplyCallback(22) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onGetPasswordByEmailReturn(returncode, errormsg);
			}
		});
	}

	public void updateUserInfo(HashMap<String, String> params, final OnUpdateUserInfoReturnListener listener) {
		ReplyCallback.send("updateuserinfo.jsp", params, new ReplyCallback(23) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onUpdateUserInfoReturn(returncode, errormsg, data);
			}
		});
	}

	public void midnightLogin(HashMap<String, String> params, final OnMidnightLoginReturnListener listener) {
		ReplyCallback.send("midnightlogin.jsp", params, new ReplyCallback(24) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onMidnightLoginReturn(returncode, errormsg);
			}
		});
	}

	/** terminaltype, deviceinfo, devicecode; 绑定数已满时失败码为409 */
	public void bindTerminalDevice(HashMap<String, String> params, SDKCommonListener listener) {
		// common() calls listener.onStart() while it builds the callback, so onStart runs before
		// the request goes out.
		ReplyCallback.send("bindterminaldevice.jsp", params, common(25, listener));
	}

	/**
	 * Same endpoint and sec as the SDKCommonListener overload; with this raw form the caller
	 * checks for 409 itself.
	 */
	public void bindTerminalDevice(HashMap<String, String> params, final OnBindTerminalDeviceReturnListener listener) {
		ReplyCallback.send("bindterminaldevice.jsp", params, new ReplyCallback(25) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onBindTerminalDeviceReturn(returncode, errormsg);
			}
		});
	}

	/** 原始应答: data为含data数组的JSON */
	public void getBindDeviceList(final OnBindDeviceListReturnListener listener) {
		// data is passed through unparsed, and a failed request gives null.
		ReplyCallback.send("getbinddevicelist.jsp", null, new ReplyCallback(27) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onBindDeviceListReturn(returncode, errormsg, data);
			}
		});
	}

	/** devicecode或binddeviceid */
	public void unbindTerminalDevice(HashMap<String, String> params, SDKCommonListener listener) {
		// Uses sec 26, the same as the raw overload below, so both map failures to the same error
		// codes.
		ReplyCallback.send("unbindterminaldevice.jsp", params, common(26, listener));
	}

	public void unbindTerminalDevice(HashMap<String, String> params, final OnUnbindTerminalDeviceReturnListener listener) {
		ReplyCallback.send("unbindterminaldevice.jsp", params, new ReplyCallback(26) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				listener.onUnbindTerminalDeviceReturn(returncode, errormsg);
			}
		});
	}

	/**
	 * Shared adapter for SDKCommonListener: success carries Boolean.TRUE and no reply data, and
	 * failure carries the returncode as the Error message. Because onStart is called here, build
	 * the callback only when it will actually be sent.
	 */
	private static ReplyCallback common(int sec, final SDKCommonListener listener) {
		listener.onStart();
		return new ReplyCallback(sec) {
			@Override
			protected void onReturn(String returncode, String errormsg, String data) {
				if ("0".equals(returncode)) {
					listener.onSuccess(Boolean.TRUE);
				} else {
					listener.onFailure(new Error(returncode));
				}
			}
		};
	}
}
