/*
 * Singleton DLNA client. createInstance runs the native init until it succeeds, refresh starts a
 * device scan on a new thread behind a one-second guard, and sendRequest turns an action index
 * into a named request sent through DeviceRegistry. Replies and renderer events become DLNAEvent
 * objects delivered to every registered listener, and onEvent also records the playback state that
 * getState returns.
 */
package com.talletia.androidsdk.cast.task;

import com.talletia.androidsdk.cast.DLNAEventListener;
import com.talletia.androidsdk.cast.DLNARenderer;
import com.talletia.androidsdk.cast.DeviceRegistry;
import com.talletia.androidsdk.cast.DlnaNativeSDK;
import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * DLNA客户端：扫描设备，向渲染器发送播放控制，分发渲染器事件
 */
public class DLNAFactoryImpl implements DLNARenderer {
	static final String TAG = "DLNAFactoryImpl";

	public static final int ACTION_PLAY = 0;
	public static final int ACTION_PAUSE = 1;
	public static final int ACTION_SEEK = 2;
	public static final int ACTION_STOP = 3;
	public static final int ACTION_VOLUME = 4;
	/**
	 * Indexed by the ACTION_ constants, so their values 0 to 4 must follow this order; an index
	 * outside 0 to 4 throws.
	 */
	private static final String[] ACTIONS = { "Play", "Pause", "Seek", "Stop", "SetVolume" };

	public static final int STATE_STOPPED = 0;
	public static final int STATE_PLAYING = 1;
	public static final int STATE_PAUSED = 2;

	/** 扫描期间重复的扫描请求被忽略 */
	private static final long SCAN_PERIOD = 1000;

	private static DLNAFactoryImpl instance;

	volatile boolean initialized;

	volatile boolean scanning;

	private final List<DLNAEventListener> listeners = new CopyOnWriteArrayList<DLNAEventListener>();

	/**
	 * A daemon timer, so pending scan resets do not keep the process alive.
	 */
	private final Timer timer = new Timer(true);

	private volatile int state = STATE_STOPPED;

	public static DLNARenderer getInstance() {
		// Returns null until createInstance has run.
		return instance;
	}

	public static synchronized DLNARenderer createInstance(String address, String name, int searchCount,
			String userName, String deviceId, int port, boolean log, boolean rendererOnly, String sessionKey) {
		if (instance == null) {
			instance = new DLNAFactoryImpl();
		}
		// A nonzero native result leaves initialized false, so the next call tries JNI_Init again.
		// After a success, later calls reuse that setup and ignore their arguments.
		if (!instance.initialized) {
			instance.initialized = DlnaNativeSDK.JNI_Init(address, name, searchCount, userName, deviceId, port, log,
					rendererOnly, sessionKey) == 0;
		}
		return instance;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void refresh() {
		if (scanning) {
			Logger.debug(TAG, "scanning, refresh ignored");
			return;
		}
		// The flag is set before the scan thread starts, so a second refresh arriving at once is
		// ignored.
		scanning = true;
		new Thread(new DeviceRefreshTask(this)).start();
		timer.schedule(new ScanResetTask(this), SCAN_PERIOD);
	}

	@Override
	public void sendRequest(int action, int amount, String parameter) {
		Device device = DeviceRegistry.getInstance().getSelectedDevice();
		if (device == null) {
			Logger.warn(TAG, "no device selected");
			return;
		}
		// amount is sent as a decimal string only when parameter is null; for example,
		// ACTION_VOLUME with amount 30 and no parameter sends "30".
		sendRequest(action, parameter != null ? parameter : String.valueOf(amount), device.getUDN());
	}

	@Override
	public void sendRequest(final int action, String parameter, String udn) {
		// The reply arrives on the main thread through DeviceRegistry.request, and every listener
		// then gets dlna.request.complete with rc, the message and the action name.
		DeviceRegistry.getInstance().request(udn, ACTIONS[action], parameter, new DeviceRegistry.Callback() {
			@Override
			public void onResponse(String rc, String rcMsg, Map<String, String> argOutEntryMap) {
				Logger.info(TAG, ACTIONS[action] + " response: " + rcMsg + "[" + rc + "]");
				fire(new DLNAEvent("dlna.request.complete", rc, rcMsg, ACTIONS[action]));
			}
		});
	}

	/**
	 * 渲染器事件：状态和播放进度
	 */
	public void onEvent(String transportState, String position) {
		// "PLAYING" maps to 1 and "PAUSED_PLAYBACK" to 2; any other value, null included, maps to
		// 0.
		state = "PLAYING".equals(transportState) ? STATE_PLAYING
				: "PAUSED_PLAYBACK".equals(transportState) ? STATE_PAUSED : STATE_STOPPED;
		fire(new DLNAEvent("dlna.renderer.event", transportState, position, (String) null));
	}

	private void fire(DLNAEvent event) {
		// The list is copy-on-write, so a listener may add or remove listeners during delivery
		// without disturbing this loop.
		for (DLNAEventListener l : listeners) {
			l.onEvent(event);
		}
	}

	@Override
	public void addListener(DLNAEventListener l) {
		listeners.add(l);
	}

	@Override
	public void removeListener(DLNAEventListener l) {
		listeners.remove(l);
	}

	@Override
	public boolean isConnected() {
		// Asks the native layer directly rather than checking the selected device.
		return DlnaNativeSDK.JNI_IsConnected();
	}

	@Override
	public int getState() {
		return state;
	}
}
