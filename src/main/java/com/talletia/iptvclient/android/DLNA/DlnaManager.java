/*
 * Lazily created singleton in front of CastManager and DeviceRegistry; its constructor registers a
 * device-change listener and starts CastManager with the stored user name and this device's id.
 * Key codes, content, play URIs and transport and position queries all go to the device
 * DeviceRegistry has selected, and each does nothing when none is selected. Device events arrive
 * through onEventChanged, which updates whether the chosen device is online and forwards the event
 * to listeners registered for type 1.
 */
package com.talletia.iptvclient.android.DLNA;

import android.os.Handler;
import android.os.Looper;

import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.cast.CastManager;
import com.talletia.androidsdk.cast.DeviceRegistry;
import com.talletia.androidsdk.cast.bean.DLNAEvent;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DLNA管理：设备列表、选择机顶盒、遥控键值/内容/播放推送、事件分发
 */
public class DlnaManager {

    /** 设备事件监听 */
    public interface DlnaDeviceListener {
        void onDlnaEvent(DLNAEvent event);
    }

    public interface TransportInfoListener {
        void onTransportInfo(String returncode, String currentTransportState, String currentTransportStatus);
    }

    public interface PositionInfoListener {
        void onPositionInfo(String trackURI);
    }

    /**
     * Bound to the main looper, so runnables posted here, such as the one sendKey posts, run on
     * the UI thread.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Delay in milliseconds before sendKey's ClearFlagRunnable runs.
     */
    static final long delayMillis = 500L;

    private static DlnaManager instance;

    final Object onlineLock = new Object();

    final Object offlineLock = new Object();

    /** 用户选择过的机顶盒 */
    Device favoriteDevice;

    /**
     * Set true by selectDevice, then true or false by onEventChanged depending on whether the
     * latest event naming the favorite device was the online event.
     */
    boolean favoriteWasOnline;

    /** 键值发送中，防止连续发送 */
    volatile boolean busy;

    /** 监听者及其关心的事件类型 */
    private final Map<DlnaDeviceListener, Integer> listeners = new ConcurrentHashMap<DlnaDeviceListener, Integer>();

    final Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            searchDevices();
        }
    };

    final Runnable connectedRunnable = new FavDeviceOnlineChecker(this);

    final Runnable disconnectedRunnable = new FavDeviceOfflineChecker(this);

    private DlnaManager() {
        CastManager.getInstance().setDeviceChangeListener(new DeviceEventListener(this));
        CastManager.getInstance().init(AccountManager.getInstance().getValue("UserName"),
                DeviceIdUtil.getDeviceId(AppContext.getContext()), new InitCallback(this));
    }

    /**
     * Synchronized so two threads calling first cannot build two managers; the first call also
     * runs CastManager.init with the UserName value stored at that moment.
     */
    public static synchronized DlnaManager getInstance() {
        if (instance == null) {
            instance = new DlnaManager();
        }
        return instance;
    }

    public void addListener(DlnaDeviceListener listener, int type) {
        // The null check matters because ConcurrentHashMap rejects null keys; adding a listener
        // again replaces its type, so one listener hears only one event type.
        if (listener != null) {
            listeners.put(listener, type);
        }
    }

    public void removeListener(DlnaDeviceListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /** 把事件发给关心该类型的监听者 */
    void sendEvent(int type, DLNAEvent event) {
        for (Map.Entry<DlnaDeviceListener, Integer> entry : listeners.entrySet()) {
            if (entry.getValue() == type) {
                entry.getKey().onDlnaEvent(event);
            }
        }
    }

    /** 设备上线/下线：更新收藏设备状态后通知 */
    void onEventChanged(int type, DLNAEvent event) {
        if (favoriteDevice != null && event.getDevices() != null) {
            for (Device device : event.getDevices()) {
                // Matches by UDN, not object identity, so a fresh Device object for the same box
                // still counts; any event other than the online one marks it offline.
                if (device.getUDN().equals(favoriteDevice.getUDN())) {
                    favoriteWasOnline = "dlna.device.online".equals(event.getEvent());
                }
            }
        }
        Logger.debug("DLNAManager", "device event " + event.getEvent());
        // Forwarded to type-1 listeners for every event, whether or not it concerned the favorite
        // device.
        sendEvent(1, event);
    }

    public void searchDevices() {
        DeviceRegistry.getInstance().startSearch();
    }

    public List<Device> getDeviceList() {
        return DeviceRegistry.getInstance().getDevices();
    }

    public Device getCurrentDevice() {
        return DeviceRegistry.getInstance().getSelectedDevice();
    }

    public Device selectDevice(Device device) {
        // Records the choice as the favorite and assumes it online before handing it to
        // DeviceRegistry; the same device is returned to the caller.
        favoriteDevice = device;
        favoriteWasOnline = true;
        DeviceRegistry.getInstance().selectDevice(device);
        return device;
    }

    public void sendKey(int keyCode) {
        Device device = getCurrentDevice();
        // A key pressed while busy is dropped, not queued, so the second of two quick presses
        // within the delay is not sent.
        if (device == null || busy) {
            return;
        }
        busy = true;
        handler.postDelayed(new ClearFlagRunnable(this), delayMillis);
        DeviceRegistry.getInstance().request(device.getUDN(), "SendKeycode", String.valueOf(keyCode),
                new SendKeycodeResponseCallback(this));
    }

    public void sendContent(String content) {
        Device device = getCurrentDevice();
        if (device != null) {
            DeviceRegistry.getInstance().request(device.getUDN(), "SendContent", content,
                    new SendContentResponseCallback(this));
        }
    }

    /** 推送播放地址到机顶盒 */
    public void sendPlay(String uri) {
        Device device = getCurrentDevice();
        if (device != null) {
            DeviceRegistry.getInstance().request(device.getUDN(), "Play", uri,
                    new SetAvTransportUriResponseCallback(this));
        }
    }

    public boolean queryTransport(TransportInfoListener listener) {
        Device device = getCurrentDevice();
        // Returning false tells the caller no request was made and the listener will not be called
        // from here.
        if (device == null) {
            return false;
        }
        DeviceRegistry.getInstance().request(device.getUDN(), "GetTransportInfo", "",
                new TransportInfoQueryCallback(this, listener));
        return true;
    }

    public void queryPosition(PositionInfoListener listener) {
        Device device = getCurrentDevice();
        if (device != null) {
            DeviceRegistry.getInstance().request(device.getUDN(), "GetPositionInfo", "",
                    new PositionInfoQueryCallback(this, listener));
        }
    }
}
