package com.talletia.iptvclient.android.common.manager;

import android.content.Context;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.function.util.BackgroundTaskManager;

/**
 * 启动后台任务 (下载管理等)
 */
public class TaskScheduler {

	private static final TaskScheduler instance = new TaskScheduler();

	private Context context;

	public static TaskScheduler getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public void start() {
		Logger.info("TaskScheduler", "start background tasks, context=" + context);
		BackgroundTaskManager.getInstance().init();
	}
}
