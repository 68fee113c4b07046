/*
 * Static logging front end in which every level method goes through print. print drops messages
 * below the one global level, appends any stack trace, writes to Android's log and copies the line
 * to LogRecorder.
 */
package com.talletia.androidsdk.log;

import android.util.Log;

/**
 * SDK日志输出, 按AppContext.setLogLevel设置的级别过滤
 */
public class Logger {

	public enum LogLevel {
		/**
		 * Each level carries the android.util.Log priority that print compares against.
		 */
		TYPE_LOG_LEVEL_DEBUG(Log.DEBUG), TYPE_LOG_LEVEL_INFO(Log.INFO), TYPE_LOG_LEVEL_WARNING(Log.WARN), TYPE_LOG_LEVEL_ERROR(Log.ERROR);

		final int priority;

		LogLevel(int priority) {
			this.priority = priority;
		}

		/** 设置中保存的级别值: 1 debug, 2 info, 3 warning, 4 error */
		public int getValue() {
			return ordinal() + 1;
		}
	}

	/**
	 * The default is ERROR, so debug, info and warning output is dropped until the level is
	 * lowered.
	 */
	private static LogLevel sLevel = LogLevel.TYPE_LOG_LEVEL_ERROR;

	public static void setLogLevel(LogLevel level) {
		sLevel = level;
	}

	public static LogLevel getLogLevel() {
		return sLevel;
	}

	private static void print(int priority, String tag, String msg, Throwable tr) {
		// For example, at level WARNING (priority 5) an info call (4) returns here, while an error
		// call (6) is printed.
		if (priority < sLevel.priority) {
			return;
		}
		if (tr != null) {
			// The trace is appended to the message itself, so the recorded file gets it too.
			msg = msg + '\n' + Log.getStackTraceString(tr);
		}
		// String.valueOf turns a null message into the text null.
		Log.println(priority, tag, String.valueOf(msg));
		LogRecorder.record(priority, tag, msg);
	}

	public static void debug(String tag, String msg) {
		print(Log.DEBUG, tag, msg, null);
	}

	public static void log(String tag, String msg) {
		print(Log.DEBUG, tag, msg, null);
	}

	public static void d(String tag, String msg) {
		print(Log.DEBUG, tag, msg, null);
	}

	public static void info(String tag, String msg) {
		print(Log.INFO, tag, msg, null);
	}

	public static void i(String tag, String msg) {
		print(Log.INFO, tag, msg, null);
	}

	public static void warn(String tag, String msg) {
		print(Log.WARN, tag, msg, null);
	}

	public static void warning(String tag, String msg) {
		print(Log.WARN, tag, msg, null);
	}

	public static void error(String tag, String msg) {
		print(Log.ERROR, tag, msg, null);
	}

	public static void error(String tag, String msg, Throwable tr) {
		print(Log.ERROR, tag, msg, tr);
	}

	public static void e(String tag, String msg) {
		print(Log.ERROR, tag, msg, null);
	}

	/**
	 * Uses the throwable's string form as the message, under the fixed tag Exception.
	 */
	public static void logException(Throwable tr) {
		print(Log.ERROR, "Exception", String.valueOf(tr), tr);
	}
}
