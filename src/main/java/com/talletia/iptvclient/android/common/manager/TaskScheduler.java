/*
 * Startup for background tasks in two steps: init stores the BackgroundTaskManager instance and
 * start calls its init.
 */
package com.talletia.iptvclient.android.common.manager;

import android.content.Context;

import com.talletia.iptvclient.android.common.function.util.BackgroundTaskManager;

/**
 * 启动后台任务 (下载管理等)
 */
public class TaskScheduler {

	private static final TaskScheduler instance = new TaskScheduler();

	private BackgroundTaskManager tasks;

	public static TaskScheduler getInstance() {
		return instance;
	}

	public void init(Context context) {
		tasks = BackgroundTaskManager.getInstance();
	}

	public void start() {
		// tasks is null until init runs, so start must be called after init.
		tasks.init();
	}
}
