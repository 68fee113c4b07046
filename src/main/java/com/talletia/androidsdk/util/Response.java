/*
 * Base reply class holding a result code and an error message, which subclasses set.
 */
package com.talletia.androidsdk.util;

public class Response {
	protected int resultCode;
	protected String errorMsg;

	public int getResultCode() {
		return resultCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
