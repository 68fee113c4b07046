/*
 * Static checks for user-entered email, mobile number and username; the username check returns a
 * localized message, or "0" when the name passes.
 */
package com.talletia.iptvclient.android.account.util;

import android.content.Context;
import android.text.TextUtils;

import com.iptvclient.android.cellc.R;

import java.util.regex.Pattern;

public class UserInputValidator
{

	public static boolean isValidEmail(String emailAddr)
	{
		if (emailAddr == null || "".equals(emailAddr))
		{
			return false;
		}
		String reg = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		if (Pattern.compile(reg).matcher(emailAddr).matches())
		{
			return true;
		}
		return false;
	}

	public static boolean isValidMobile(String phoneNumer)
	{
		// Accepts exactly ten digits starting with 0, such as 0821234567; a null or empty string
		// is rejected first.
		if (TextUtils.isEmpty(phoneNumer)){
			return false;
		}
		else return phoneNumer.matches("^0\\d{9}$");
	}


	public static String validateUserName(Context ctx, String userName)
	{
		// 用户名格式：输入字符串不能少于5个字符，由英文，数字，.及-_组成，必须包含字母且不能包含@
		String errorMsg = "0";
		// Checks run in order and return the first failing message: empty, shorter than five
		// characters, contains @, disallowed character, then no letter.
		if (TextUtils.isEmpty(userName))
			return ctx.getResources().getString(R.string.modify_username_hint_empty);

		if (userName.length() < 5)
			return ctx.getResources().getString(R.string.modify_username_hint_less);

		if (userName.contains("@"))
			return ctx.getResources().getString(R.string.username_cannot_contain_at);

		// Only ASCII letters, digits and . - _ are allowed; any other character returns at once.
		final String UserNameRules = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.-_";
		boolean containLetter = false;
		for (int i = 0; i < userName.length(); i++)
		{
			char ch = userName.charAt(i);
			if (UserNameRules.contains(String.valueOf(ch)))
			{
				if (Character.isLetter(ch))
				{
					containLetter = true;
				}
			}
			else
			{
				return ctx.getResources().getString(R.string.my_account_user_name_empty_hint);
			}

		}
		// A name such as 12345 passes every earlier check but has no letter, so it gets this
		// message, while abc12 returns "0".
		if (!containLetter)
		{
			errorMsg = ctx.getResources().getString(R.string.username_must_contain_letter);
		}

		return errorMsg;
	}
}
