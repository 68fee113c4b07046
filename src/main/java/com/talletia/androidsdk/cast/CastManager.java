/*
 * Singleton that starts the DLNA client. init stores the user name and device ID in
 * DeviceRegistry, creates the client through DLNAObjectFactory and reports "0" or "-1". The class
 * also keeps the device-change listener that DeviceRegistry.onResult calls and the eventPending
 * flag that DLNASession sets, and it passes the log switch on to the native layer.
 */
package com.talletia.androidsdk.cast;

import android.os.Build;

import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.cast.task.DLNAFactoryImpl;

import java.util.ArrayList;
import java.util.Map;

/**
 * DLNA投屏管理：初始化、设备变化通知、日志开关
 */
public class CastManager {

	public interface InitListener {
		void onInitResult(String result, String data);
	}

	/**
	 * 设备变化：1已连接，16已断开，其他为上线/下线设备表
	 */
	public interface DeviceChangeListener {
		void onDeviceChanged(int event, Map<String, ArrayList<Device>> map);
	}

	private static CastManager instance;

	/** 设备结果由设备注册表处理 */
	final DeviceRegistry resultCallback = DeviceRegistry.getInstance();

	/** 渲染器事件由DLNA客户端处理 */
	DLNAFactoryImpl eventCallback;

	/**
	 * DLNASession.onEvent sets this when it posts a renderer event; while it is true, an event
	 * whose state repeats the last state is dropped.
	 */
	volatile boolean eventPending;

	DeviceChangeListener deviceListener;

	private boolean logEnabled;

	public static synchronized CastManager getInstance() {
		if (instance == null) {
			instance = new CastManager();
		}
		return instance;
	}

	/**
	 * 初始化DLNA，用户名和设备号在选择机顶盒时发给设备
	 */
	public void init(String userName, String deviceId, InitListener listener) {
		resultCallback.userName = userName;
		resultCallback.deviceId = deviceId;
		// The SSDP port comes from the system property dlna.ssdp.port and defaults to 1900.
		// logEnabled is read here, so enableLog or disableLog must run before init to affect the
		// client.
		eventCallback = (DLNAFactoryImpl) DLNAObjectFactory.createObject(null, Build.MODEL, "3", userName, deviceId,
				Integer.getInteger("dlna.ssdp.port", 1900), logEnabled, true, null);
		// listener must be non-null; the data argument is always null.
		listener.onInitResult(eventCallback.isInitialized() ? "0" : "-1", null);
	}

	public void setDeviceChangeListener(DeviceChangeListener listener) {
		deviceListener = listener;
	}

	public void enableLog() {
		logEnabled = true;
		DlnaNativeSDK.JNI_SetLog(true);
	}

	public void disableLog() {
		logEnabled = false;
		DlnaNativeSDK.JNI_SetLog(false);
	}
}
