/*
 * Sends user-account requests through ReplyCallback.send, each to its own page with a parameter
 * map and a numbered closure object that is given this manager. Each operation first stores its
 * listener in its own field, so the field holds only the latest caller, and a second call of the
 * same operation before the first reply replaces it. getUserProperties has a second form that
 * splits the reply into one callback per property.
 */
package com.talletia.androidsdk.service;

import com.google.gson.Gson;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.bean.UserLevelReq;
import com.talletia.androidsdk.service.bean.UserProperties;
import com.talletia.androidsdk.service.comm.PasswordType;
import com.talletia.androidsdk.service.comm.ReplyCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 用户管理: 修改密码、儿童锁级别、语言、媒体服务、用户属性
 */
public class SDKUserMgr {
	private static final String TAG = "SDKUserMgr";

	public interface OnUserRegisterReturnListener {
		void OnRegisterReturn(String returncode, String errormsg);
	}

	public interface OnChangePasswordReturnListener {
		void onChangePasswordReturn(String returncode, String errormsg);
	}

	public interface OnSetUserLanguageReturnListener {
		void onUserLanguageReturn(String returncode, String errormsg);
	}

	public interface OnSetUserMediaServicesReturnListener {
		void onUserMediaServicesReturn(String returncode, String errormsg);
	}

	public interface OnBindSTBReturnListener {
		void onBindSTBReturn(String returncode, String errormsg);
	}

	public interface OnChangeUserLevelReturnListener {
		void onChangeLevelReturn(String returncode, String errormsg);
	}

	public interface OnChangeUserSwitchReturnListener {
		void onChangeUserSwitchReturn(String returncode, String errormsg);
	}

	public interface OnUserPropertiesReturnListener {
		void onUserPropertiesReturn(String returncode, String errormsg, UserProperties properties);
	}

	public interface OnGetUserPropertiesReturnListener {
		void onGetUserPropertiesReturn(String returncode, String errormsg, String key, String value);
	}

	public interface OnGetProfileReturnListener {
		void onGetProfileReturn(String returncode, String errormsg, String data);
	}

	public interface OnUpdateProfileReturnListener {
		void onUpdateProfileReturn(String returncode, String errormsg);
	}

	public interface OnGetBindUserReturnListener {
		void onGetBindUserReturn(String returncode, String errormsg, String data);
	}

	public interface OnClearUserDataReturnListener {
		void onClearUserDataReturn(String returncode, String errormsg);
	}

	/**
	 * One field per operation, set by the matching method just before its request is sent.
	 */
	OnUserRegisterReturnListener mUserRegRtnListener;
	OnChangePasswordReturnListener mChangePwdRtnListener;
	OnSetUserLanguageReturnListener mSetLangRtnListener;
	OnSetUserMediaServicesReturnListener mSetMediaServicesRtnListener;
	OnBindSTBReturnListener mBindSTBRtnListener;
	OnChangeUserLevelReturnListener mChangelevelRtnListener;
	OnChangeUserSwitchReturnListener mChangeSwitchRtnListener;
	OnUserPropertiesReturnListener mUserPropertiesRtnListener;

	/**
	 * @param type PasswordType: 登录密码由SDKUserMgrClosure4回复, 其余(童锁等)由SDKUserMgrClosure3
	 */
	public void changePassword(String userId, String oldPwd, String newPwd, int type, OnChangePasswordReturnListener listener) {
		mChangePwdRtnListener = listener;
		HashMap<String, String> params = new HashMap<>();
		params.put("userid", userId);
		params.put("oldpassword", oldPwd);
		params.put("newpassword", newPwd);
		// Sent as the decimal text of type, e.g. type 2 gives pwdtype=2.
		params.put("pwdtype", String.valueOf(type));
		// Any type not equal to TYPE_PASSWORD_LOGIN, unknown values included, takes the second
		// closure.
		ReplyCallback.send("changepassword.jsp", params, type == PasswordType.TYPE_PASSWORD_LOGIN
				? new SDKUserMgrClosure4(this) : new SDKUserMgrClosure3(this));
	}

	public void changeUserLevel(UserLevelReq req, OnChangeUserLevelReturnListener listener) {
		mChangelevelRtnListener = listener;
		HashMap<String, String> params = new HashMap<>();
		// Values are copied as the getters return them; HashMap accepts null, so an unset value is
		// passed on as null.
		params.put("limitlevel", req.getLimitlevel());
		params.put("blocktitlelevel", req.getBlocktitlelevel());
		params.put("password", req.getPassword());
		ReplyCallback.send("changeuserlevel.jsp", params, new SDKUserMgrClosure8(this));
	}

	public void setUserLanguage(String language, OnSetUserLanguageReturnListener listener) {
		mSetLangRtnListener = listener;
		HashMap<String, String> params = new HashMap<>();
		params.put("userlanguage", language);
		ReplyCallback.send("setuserlanguage.jsp", params, new SDKUserMgrClosure5(this));
	}

	public void setUserMediaservice(String mediaservices, OnSetUserMediaServicesReturnListener listener) {
		mSetMediaServicesRtnListener = listener;
		HashMap<String, String> params = new HashMap<>();
		params.put("mediaservices", mediaservices);
		ReplyCallback.send("setusermediaservices.jsp", params, new SDKUserMgrClosure6(this));
	}

	public void getUserProperties(OnUserPropertiesReturnListener listener) {
		mUserPropertiesRtnListener = listener;
		// No parameters: the page is asked with a null map.
		ReplyCallback.send("getuserproperties.jsp", null, new SDKUserMgrClosure12(this));
	}

	/** 每个属性回调一次 */
	public void getUserProperties(final OnGetUserPropertiesReturnListener listener) {
		// The anonymous argument is an OnUserPropertiesReturnListener, so this calls the form
		// above, and this adapter becomes mUserPropertiesRtnListener.
		getUserProperties(new OnUserPropertiesReturnListener() {
			@Override
			public void onUserPropertiesReturn(String returncode, String errormsg, UserProperties properties) {
				if (properties == null) {
					// A reply without properties gives exactly one callback, with null key and
					// value.
					listener.onGetUserPropertiesReturn(returncode, errormsg, null, null);
					return;
				}
				JSONObject json;
				try {
					// Round trip through Gson, which leaves out null fields, so only properties
					// with values produce callbacks.
					json = new JSONObject(new Gson().toJson(properties));
				} catch (JSONException e) {
					Logger.error(TAG, "properties to json failed", e);
					// If the JSON cannot be built, the listener is never called.
					return;
				}
				for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
					String key = keys.next();
					// One call per key with the same returncode and errormsg, e.g. two filled
					// properties give two calls; optString returns nested values as their JSON
					// text.
					listener.onGetUserPropertiesReturn(returncode, errormsg, key, json.optString(key));
				}
			}
		});
	}

	UserProperties parseUserProperties(String data) {
		// Gson returns null for null or empty input and throws on malformed JSON.
		return new Gson().fromJson(data, UserProperties.class);
	}
}
