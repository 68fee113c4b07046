/*
 * Holds one shared set of session ids behind synchronized methods, so a check and a removal from
 * different threads never interleave. A duplicate id collapses into one entry in the set.
 */
package com.talletia.iptvclient.android.common.customview.others;

import java.util.HashSet;
import java.util.Set;

/**
 * 等待应答的消息会话
 */
public class SessionManager {

	private static final SessionManager instance = new SessionManager();

	private final Set<String> sessions = new HashSet<String>();

	public static SessionManager getInstance() {
		return instance;
	}

	public synchronized boolean containsSession(String sessionId) {
		return sessions.contains(sessionId);
	}

	public synchronized void removeSession(String sessionId) {
		sessions.remove(sessionId);
	}
}
