/*
 * Appends an error code in parentheses: message "Failed" with code 404 gives "Failed(404)".
 */
package com.talletia.iptvclient.android.common.error;

/**
 * 提示文字后附错误码
 */
public class ErrorMessageUtil {

	public static String getErrorMessage(String message, int errorCode) {
		return message + "(" + errorCode + ")";
	}
}
