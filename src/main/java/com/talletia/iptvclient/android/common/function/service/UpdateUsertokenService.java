/*
 * Keeps the user token alive by refreshing it on a repeating timer. The timer is a Handler bound
 * to the thread that creates the service. Each start command cancels any pending task and
 * schedules one a full interval away. Each refresh schedules the next one, so the chain runs until
 * onDestroy removes the pending task.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;

/**
 * 登录后定时刷新用户令牌 (会话)
 */
public class UpdateUsertokenService extends Service {

	/** 刷新间隔: 30 分钟 */
	private static final long INTERVAL = 30 * 60 * 1000L;

	private final Handler handler = new Handler();
	private final Runnable updateTask = new UsertokenUpdateRunnable(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Cancelling first keeps repeated starts from stacking several pending refreshes.
		handler.removeCallbacks(updateTask);
		handler.postDelayed(updateTask, INTERVAL);
		return super.onStartCommand(intent, flags, startId);
	}

	final void updateUsertoken() {
		Logger.debug("UpdateUsertokenService", "refresh user token");
		AccountManager.getInstance().refresh();
		// Posting again after each refresh keeps it recurring every INTERVAL.
		handler.postDelayed(updateTask, INTERVAL);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(updateTask);
		super.onDestroy();
	}
}
