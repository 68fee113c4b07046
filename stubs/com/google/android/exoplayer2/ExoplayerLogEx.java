// Stand-in for the app's ExoPlayer build's log switch (library build not available): keeps the level set.
package com.google.android.exoplayer2;

public class ExoplayerLogEx {
	public enum LogLevelType {
		TYPE_LOG_LEVEL_DEBUG, TYPE_LOG_LEVEL_ERROR
	}

	private static LogLevelType level = LogLevelType.TYPE_LOG_LEVEL_ERROR;

	public static void setLogLevel(LogLevelType logLevel) {
		level = logLevel;
	}
}
