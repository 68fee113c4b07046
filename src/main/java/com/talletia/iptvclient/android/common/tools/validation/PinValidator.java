/*
 * Validates a child-lock PIN as exactly four ASCII-style digits; isValid is an alias.
 */
package com.talletia.iptvclient.android.common.tools.validation;

/**
 * 童锁 PIN 码校验：4 位数字
 */
public class PinValidator {

	public static boolean isValidPin(String pin) {
		// matches requires the whole string to match, so "0123" passes while "12a4", "123", and
		// null fail.
		return pin != null && pin.matches("\\d{4}");
	}

	public static boolean isValid(String pin) {
		return isValidPin(pin);
	}
}
