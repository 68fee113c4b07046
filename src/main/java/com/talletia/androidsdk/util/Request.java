/*
 * Base request class holding an integer message code, which subclasses set.
 */
package com.talletia.androidsdk.util;

public class Request {
	protected int msgCode;

	public int getMsgCode() {
		return msgCode;
	}
}
