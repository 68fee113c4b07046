/*
 * TimerTask that hands its session id to the callback given at construction, running on the
 * timer's thread.
 */
package com.talletia.androidsdk.util;

import android.os.Looper;

import com.talletia.androidsdk.log.Logger;

import java.util.TimerTask;

class SessionTimeoutTask extends TimerTask {
    final TimerMgr timerMgr;
    final String sessionId;
    final TimerMgr.TimeoutCallback callback;

    SessionTimeoutTask(TimerMgr timerMgr, String strSessionID, TimerMgr.TimeoutCallback callback) {
        this.timerMgr = timerMgr;
        this.sessionId = strSessionID;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Looper.prepare throws if the thread already has a Looper, and a Timer runs its tasks on
        // one thread, so this check lets later runs on that thread proceed.
        if (null == Looper.myLooper()) {
            Looper.prepare();
        }
        Logger.debug("TimerMgr", "run timeout method,strSessionID=" + this.sessionId);
        this.callback.onTimeout(this.sessionId);
    }
}
