/*
 * Keeps at most one pending timeout per session id, all run on a single daemon Timer thread. start
 * replaces any earlier timeout for that id and cancel drops it. Both methods synchronize on this
 * object around the task map.
 */
package com.talletia.androidsdk.util;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 按会话计时, 超时回调TimeoutCallback
 */
public class TimerMgr {

	public interface TimeoutCallback {
		void onTimeout(String sessionId);
	}

	/**
	 * A daemon thread, so a pending timeout does not keep the process alive.
	 */
	private final Timer timer = new Timer("TimerMgr", true);
	private final HashMap<String, TimerTask> tasks = new HashMap<>();

	public synchronized void start(String sessionId, long delayMs, TimeoutCallback callback) {
		// Cancelling first keeps one live task per session, so calling start again restarts that
		// session's countdown.
		cancel(sessionId);
		TimerTask task = new SessionTimeoutTask(this, sessionId, callback);
		tasks.put(sessionId, task);
		timer.schedule(task, delayMs);
	}

	public synchronized void cancel(String sessionId) {
		TimerTask task = tasks.remove(sessionId);
		if (task != null) {
			task.cancel();
		}
	}
}
