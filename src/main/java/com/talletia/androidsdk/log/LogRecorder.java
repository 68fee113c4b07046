/*
 * Mirrors log lines into a file in the app's files directory, appending to what is already there.
 * start opens the single writer held by the singleton, Logger passes each line that clears its
 * level filter through record, and stop closes the writer. Until start succeeds, recorded lines
 * are dropped.
 */
package com.talletia.androidsdk.log;

import android.content.Context;

import com.talletia.androidsdk.AppContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把SDK日志写入文件, 供调试日志上传
 */
public class LogRecorder {

	private static final LogRecorder INSTANCE = new LogRecorder();
	private FileWriter mWriter;

	public static LogRecorder getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns null when AppContext has no context yet, which makes start do nothing.
	 */
	public static File getLogFile() {
		Context ctx = AppContext.getContext();
		return ctx == null ? null : new File(ctx.getFilesDir(), "sdk_debug.log");
	}

	public synchronized void start() {
		File file = getLogFile();
		// A second start keeps the writer that is already open.
		if (mWriter != null || file == null) {
			return;
		}
		try {
			mWriter = new FileWriter(file, true);
		} catch (IOException e) {
			android.util.Log.e("LogRecorder", "open log file fail", e);
		}
	}

	public synchronized void stop() {
		if (mWriter == null) {
			return;
		}
		try {
			mWriter.close();
		} catch (IOException e) {
			android.util.Log.e("LogRecorder", "close log file fail", e);
		}
		mWriter = null;
	}

	static void record(int priority, String tag, String msg) {
		INSTANCE.write(priority, tag, msg);
	}

	private synchronized void write(int priority, String tag, String msg) {
		if (mWriter == null) {
			return;
		}
		try {
			// The letter is taken at index priority minus 2, so only priorities 2 through 6 map to
			// a letter; for example INFO (4) gives I.
			mWriter.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + "VDIWE".charAt(priority - 2) + "/" + tag + ": " + msg + "\n");
			mWriter.flush();
		} catch (IOException e) {
			// After a failed write the writer is dropped without being closed, and lines are
			// skipped until start runs again.
			mWriter = null;
		}
	}
}
