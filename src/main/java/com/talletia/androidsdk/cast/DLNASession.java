/*
 * Takes scan results, disconnects and renderer events from the native side as strings. It turns
 * them into device maps or DLNAEvent objects and posts them to the main looper through a task
 * picked by event type. Device maps use type 0 for a scan, 1 for connected and 16 for
 * disconnected. Renderer events are merged through lastState and the controller's eventPending
 * flag.
 */
package com.talletia.androidsdk.cast;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.DMRDeviceListRes;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.cast.bean.DeviceItem;
import com.talletia.androidsdk.cast.bean.DeviceListRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * DLNA会话：接收native回调，在主线程分发给控制器
 */
public class DLNASession {
	private static DLNASession instance;

	final CastManager controller;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private String lastState;

	private DLNASession(CastManager controller) {
		this.controller = controller;
	}

	public static synchronized DLNASession getInstance() {
		if (instance == null) {
			instance = new DLNASession(CastManager.getInstance());
		}
		return instance;
	}

	/**
	 * 扫描结果：新上线和已下线的设备表(DeviceListRes JSON)
	 */
	public void onDeviceList(String online, String offline) {
		HashMap<String, ArrayList<Device>> map = new HashMap<String, ArrayList<Device>>();
		put(map, "dlna.device.online", online);
		put(map, "dlna.device.offline", offline);
		// A scan with no online and no offline devices dispatches nothing.
		if (!map.isEmpty()) {
			dispatch(0, map);
		}
	}

	private static void put(Map<String, ArrayList<Device>> map, String key, String json) {
		DMRDeviceListRes res = new Gson().fromJson(json, DeviceListRes.class).getDMRDeviceListRes();
		// An absent or empty DeviceItem array leaves this key out of the map, so listeners see
		// only keys that have devices.
		if (res == null || res.getDeviceItem() == null || res.getDeviceItem().length == 0) {
			return;
		}
		ArrayList<Device> list = new ArrayList<Device>();
		for (DeviceItem item : res.getDeviceItem()) {
			list.add(new Device(item));
		}
		map.put(key, list);
	}

	/**
	 * 与设备的事件连接断开
	 */
	public void onDisconnected(String udn) {
		HashMap<String, ArrayList<Device>> map = new HashMap<String, ArrayList<Device>>();
		// The map holds only the UDN as key with a null list; DeviceRegistry.onResult matches that
		// key against the selected device.
		map.put(udn, null);
		dispatch(16, map);
	}

	void dispatch(int type, Map params) {
		// Any type other than 0 or 1 goes to the type-16 task.
		if (type == 0) {
			handler.post(new DispatchMapZeroTask(this, params));
		} else if (type == 1) {
			handler.post(new DispatchMapOneTask(this, params));
		} else {
			handler.post(new DispatchMapSixteenTask(this, params));
		}
	}

	/**
	 * 渲染器状态和播放进度；状态不变时，上一事件分发前的进度事件被合并
	 */
	public void onEvent(String udn, String state, String position) {
		// Events are dropped before the client exists. An event is also dropped when its state
		// equals the last posted state while an earlier one is still pending. For example, PLAYING
		// at 0:10 and then PLAYING at 0:11 before dispatch drops the second event, but a
		// PAUSED_PLAYBACK that follows is still posted.
		if (controller.eventCallback == null || (controller.eventPending && state.equals(lastState))) {
			return;
		}
		lastState = state;
		controller.eventPending = true;
		handler.post(new EventDispatchTask(this, new DLNAEvent("dlna.renderer.event", state, position, udn)));
	}
}
