/*
 * Process-wide download settings: the storage target persisted in SharedPreferences, plus three
 * in-memory flags that together decide whether downloading may run now. init must run before the
 * storage type is read from disk or saved.
 */
package com.talletia.iptvclient.android.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 下载的全局状态：存储位置(0 手机，1 SD卡，3 机顶盒)、筛选、是否可下载以及播放时暂停
 */
public class DownloadManager {

    /**
     * Eagerly created singleton; its flags are shared by every caller.
     */
    private static final DownloadManager instance = new DownloadManager();
    /** 剩余空间低于此值(MB)时停止下载 */
    private static final int MINIMUM_SPACE = 200;

    /**
     * Stays null until init, so setStorageType before init changes only the in-memory value.
     */
    private SharedPreferences preferences;
    private int storageType;
    private boolean enabled = true;
    private boolean playing;
    private boolean paused;

    public static DownloadManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("download_manager", Context.MODE_PRIVATE);
        // Defaults to 0 (phone) when nothing has been saved.
        storageType = preferences.getInt("storage_type", 0);
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int type) {
        storageType = type;
        // apply writes asynchronously; the in-memory value takes effect immediately.
        if (preferences != null) {
            preferences.edit().putInt("storage_type", type).apply();
        }
    }

    public int getStoragePathType() {
        return getStorageType();
    }

    public void setStoragePathType(int type) {
        setStorageType(type);
    }

    /** 列表筛选：3 为机顶盒上的下载，其余为本地 */
    public int getFilterType() {
        // Example: storage type 1 (SD card) filters as 0, and 3 stays 3.
        return storageType == 3 ? 3 : 0;
    }

    /** 下载到机顶盒(3)还是本地 */
    public int getNetworkType() {
        // Example: 0 or 1 both give 1 (local), and only 3 gives 3.
        return storageType == 3 ? 3 : 1;
    }

    public int getMinimumSpace() {
        return MINIMUM_SPACE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDownloadEnabled(Boolean enabled) {
        // The Boolean is unboxed, so passing null throws NullPointerException.
        setEnabled(enabled);
    }

    public void setPlaying(Boolean playing) {
        this.playing = playing;
    }

    public void setPlayerActive(boolean active) {
        setPlaying(active);
    }

    public void setPauseDownload(boolean pause) {
        paused = pause;
    }

    /** 登录可用、未在播放且未暂停时才下载 */
    public boolean isDownloadAllowed() {
        // All three conditions must hold; for example, starting playback alone blocks downloading
        // until setPlaying(false) is called.
        return enabled && !playing && !paused;
    }
}
