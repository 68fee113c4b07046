/*
 * Adds SystemDate, the same device-clock reading as getCurrentDate.
 */
package com.talletia.androidsdk.util;

import java.util.Date;

public class DateEx extends DateUtil {

	public static Date SystemDate() {
		return getCurrentDate();
	}
}
