/*
 * Wraps one private SharedPreferences file, named by the session id, as a string key-value store.
 * The constructor opens the file and a single editor, putString writes through that editor, and
 * getString reads straight from the preferences and falls back to the caller's default.
 */
package com.talletia.androidsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talletia.androidsdk.log.Logger;

import java.security.InvalidParameterException;

/**
 * Class Desc: 应用的键值对缓存器
 */
public class CacheStore {


	/**
	 * 获取PreferenceManager对象
	 */
	private SharedPreferences mPreferences = null;
	private SharedPreferences.Editor mEditor = null;

	/**
	 * Constructor
	 * 
	 * @param strSessionID
	 */
	public CacheStore(Context ctx, String strSessionID) {
		if (ctx == null) {
			throw new InvalidParameterException();
		}

		mPreferences = ctx.getSharedPreferences(strSessionID, Context.MODE_PRIVATE);

		if (mPreferences != null) {
			// The editor is created once here and reused by every putString call on this instance.
			mEditor = mPreferences.edit();
		} else {
            Logger.error("PreferenceHelper", "mEditor is null!");
		}
	}

	/**
	 * 保存数据
	 * 
	 * @param strKey
	 *            key
	 * @param strValue
	 *            value
	 */
	public void putString(String strKey, String strValue) {
		if (null != mEditor) {
			mEditor.putString(strKey, strValue);
			// commit writes synchronously, so the value is on disk before putString returns.
			mEditor.commit();
		} else {
            Logger.error("PreferenceHelper", "mEditor is null!");
		}
	}

	/**
	 * 获取数据
	 * 
	 * @param strKey
	 *            key
	 * @param strDefaultValue
	 *            value
	 */
	public String getString(String strKey, String strDefaultValue) {
		// Starting from the default means a missing preferences object still yields the caller's
		// default.
		String strResults = strDefaultValue;
		if (null != mPreferences) {
			strResults = mPreferences.getString(strKey, strDefaultValue);
		} else {
            Logger.error("PreferenceHelper", "mPreferences is null,return defValue:" + strDefaultValue);
		}
		return strResults;
	}
}
