/*
 * Logger under another name, plus setLevel and getLevel, which forward to the level setter and
 * getter.
 */
package com.talletia.androidsdk.log;

public class LogUtil extends Logger {

	public static void setLevel(LogLevel level) {
		setLogLevel(level);
	}

	public static LogLevel getLevel() {
		return getLogLevel();
	}
}
