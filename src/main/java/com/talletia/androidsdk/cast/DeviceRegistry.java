/*
 * Singleton holding the online list, the disappeared list and the selected device. It talks to
 * devices through DlnaNativeSDK on one background worker and posts results back to the main
 * looper. selectDevice connects and then sends the user name and device ID. request runs one
 * action and returns the parsed JSON reply. onResult applies scan and disconnect maps from
 * DLNASession and then forwards them to the CastManager listener.
 */
package com.talletia.androidsdk.cast;

import android.os.Handler;
import android.os.Looper;

import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.cast.task.DLNAFactoryImpl;
import com.talletia.androidsdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 设备注册表：在线/离线设备、当前设备、向设备发送请求
 */
public class DeviceRegistry {
	static final String TAG = "DeviceRegistry";

	/**
	 * 请求应答：返回码、消息、输出参数
	 */
	public interface Callback {
		void onResponse(String rc, String rcMsg, Map<String, String> argOutEntryMap);
	}

	private static DeviceRegistry instance;

	/**
	 * Copy-on-write, so callers of getDevices can iterate while onResult changes the list; the
	 * getter returns the live list, not a copy.
	 */
	private final List<Device> devices = new CopyOnWriteArrayList<Device>();

	private final List<Device> disappeared = new CopyOnWriteArrayList<Device>();

	/**
	 * volatile because it is written on the caller's thread and the main thread and read on the
	 * worker.
	 */
	private volatile Device selected;

	String userName;

	String deviceId;

	/**
	 * selectDevice sets this to 2, matching the two CountdownNotifier tasks it posts after the
	 * SetUserName and SetDeviceID requests.
	 */
	int pendingCount;

	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * One thread, so connects and requests run one at a time in the order they were submitted.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	public static synchronized DeviceRegistry getInstance() {
		if (instance == null) {
			instance = new DeviceRegistry();
		}
		return instance;
	}

	public List<Device> getDevices() {
		return devices;
	}

	public List<Device> getDisappearedDevices() {
		return disappeared;
	}

	public Device getSelectedDevice() {
		return selected;
	}

	public void startSearch() {
		DLNAFactoryImpl client = (DLNAFactoryImpl) DLNAObjectFactory.getObject();
		// Before CastManager.init creates the client, a search only logs a warning.
		if (client == null) {
			Logger.warn(TAG, "DLNA not initialized, no search");
			return;
		}
		client.refresh();
	}

	/**
	 * 检查设备是否可访问，0为可访问
	 */
	public int checkAccess(Device device) {
		return DlnaNativeSDK.JNI_CheckAccess(device.getUDN());
	}

	/**
	 * 选择设备：订阅其事件，把用户名和设备号发给机顶盒，全部应答后通知已连接
	 */
	public void selectDevice(final Device device) {
		// The selection is recorded at once, before the connect runs on the worker, so
		// getSelectedDevice returns this device even while the connect is pending or after it
		// fails.
		selected = device;
		worker.execute(new Runnable() {
			@Override
			public void run() {
				String udn = device.getUDN();
				int rc = DlnaNativeSDK.JNI_Connect(udn);
				Logger.info(TAG, "connect " + udn + " rc=" + rc);
				if (rc != 0) {
					// A failed connect is reported to the session as a type-16 disconnect for this
					// UDN.
					DLNASession.getInstance().onDisconnected(udn);
					return;
				}
				pendingCount = 2;
				// The two requests run in order on the worker and each reply is only logged;
				// userName and deviceId are the values CastManager.init stored.
				Logger.debug(TAG, DlnaNativeSDK.JNI_Request(udn, "SetUserName", userName));
				handler.post(new CountdownNotifier(DeviceRegistry.this, udn, null));
				Logger.debug(TAG, DlnaNativeSDK.JNI_Request(udn, "SetDeviceID", deviceId));
				handler.post(new CountdownNotifier(DeviceRegistry.this, udn, null));
			}
		});
	}

	void complete(String name, Callback listener) {
		Device device = selected;
		// A completion for any UDN other than the current selection is ignored, for example a late
		// reply after another device was picked.
		if (device == null || !name.equals(device.getUDN())) {
			return;
		}
		HashMap<String, ArrayList<Device>> map = new HashMap<String, ArrayList<Device>>();
		ArrayList<Device> list = new ArrayList<Device>();
		list.add(device);
		map.put(name, list);
		// Dispatches type 1 with a one-element list holding the selected device under its UDN.
		DLNASession.getInstance().dispatch(1, map);
	}

	/**
	 * 向设备发送动作请求，应答在主线程回调
	 */
	public void request(final String udn, final String action, final String arg, final Callback callback) {
		worker.execute(new Runnable() {
			@Override
			public void run() {
				final Map<String, String> out = new HashMap<String, String>();
				try {
					// The native reply is parsed as a flat JSON object, and each key's value is
					// copied into out as a string.
					JSONObject json = new JSONObject(DlnaNativeSDK.JNI_Request(udn, action, arg));
					for (Iterator<String> it = json.keys(); it.hasNext();) {
						String key = it.next();
						out.put(key, json.getString(key));
					}
				} catch (JSONException e) {
					// A reply that cannot be parsed becomes returncode -1 with the parser message,
					// so the callback still fires exactly once.
					out.put("returncode", "-1");
					out.put("errormsg", e.getMessage());
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// rc and rcMsg come from the returncode and errormsg keys, and the whole
						// map is passed as well.
						callback.onResponse(out.get("returncode"), out.get("errormsg"), out);
					}
				});
			}
		});
	}

	/**
	 * 会话分发的设备结果：更新设备表后通知监听者
	 */
	void onResult(int type, Map params) {
		if (type == 0) {
			List<Device> online = (List<Device>) params.get("dlna.device.online");
			List<Device> offline = (List<Device>) params.get("dlna.device.offline");
			if (online != null) {
				for (Device d : online) {
					// Each device is removed from both lists before it is appended, so every UDN
					// sits in at most one list, once. A device that comes back moves from
					// disappeared to the end of devices.
					remove(disappeared, d);
					remove(devices, d);
					devices.add(d);
				}
			}
			if (offline != null) {
				for (Device d : offline) {
					remove(devices, d);
					remove(disappeared, d);
					disappeared.add(d);
				}
			}
		} else if (type == 16) {
			Device device = selected;
			// For a disconnect, only a map holding the selected device's UDN clears the selection;
			// any other disconnect returns without notifying the listener.
			if (device == null || !params.containsKey(device.getUDN())) {
				return;
			}
			selected = null;
		}
		// The listener runs on the calling thread and gets the same type and map that came in.
		CastManager.DeviceChangeListener l = CastManager.getInstance().deviceListener;
		if (l != null) {
			l.onDeviceChanged(type, params);
		}
	}

	/**
	 * Devices match by UDN, so a new Device object replaces an older one for the same device;
	 * copy-on-write iteration lets removal happen inside the loop.
	 */
	private static void remove(List<Device> list, Device d) {
		for (Device x : list) {
			if (x.getUDN().equals(d.getUDN())) {
				list.remove(x);
			}
		}
	}
}
