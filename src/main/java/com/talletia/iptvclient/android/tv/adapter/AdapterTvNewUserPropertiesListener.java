/*
 * Applies a user properties reply. On return code "0" it stores the limit level and the limit PIN
 * in the adapter's preference, if one exists. It then sets the parental switch from one bit of the
 * numeric switch value.
 */
package com.talletia.iptvclient.android.tv.adapter;

import android.text.TextUtils;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.bean.UserProperties;

class AdapterTvNewUserPropertiesListener
	implements SDKUserMgr.OnUserPropertiesReturnListener
{

	AdapterTvNewUserPropertiesListener(AdapterTvNew adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onUserPropertiesReturn(String returnCode, String errMsg, UserProperties userProperties)
	{
		Logger.log("ErrCode", (new StringBuilder("QueryUserInfo:  onDataReturn,arg0= ")).append(returnCode).toString());
		if (TextUtils.equals(returnCode, "0")){
			Logger.log("ErrCode", (new StringBuilder("limitlevel")).append(userProperties.getLimitlevel()).toString());
			
			if (adapter.mPreference != null) {
				adapter.mPreference.setLimitLevel(Integer.parseInt(userProperties.getLimitlevel()));
				adapter.mPreference.setLimitPwd(userProperties.getLimitpwd());
			}
			String value = userProperties.getSwitchvalue().trim();
			if (!TextUtils.isEmpty(value)) {
				// Example: "128" gives "10000000", with length 8, and the character at index 0 is
				// "1", so parental control is enabled. "127" gives only seven digits, so it stays
				// false.
				String value2 = Long.toBinaryString(Long.valueOf(value));
				int len = value2.length();
				// toBinaryString drops leading zeros, so a shorter string means the bit is 0
				boolean value3 = false;
				if (len >= 8) {
					// Takes the eighth binary digit from the right, the bit worth 128.
					String substring = value2.substring(len - 8, len - 7);
					value3 = "0".equals(substring)?false:true;
				}
				if (adapter.mPreference != null) {
					adapter.mPreference.setParentalEnabled(value3);
				}
			}
		}

	}

	final AdapterTvNew adapter;
}
