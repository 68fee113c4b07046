/*
 * Picks the download directory for a storage type, 1 for the SD card and any other value for
 * internal storage, and creates it if needed. It also reports free, total and used space as MB
 * strings. All size text goes through DeviceUtils.formatSize, so phone storage and the set-top
 * box's MB figures share one format.
 */
package com.talletia.iptvclient.android.download.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;

import java.io.File;

/**
 * 下载存储位置与空间：0 手机存储，1 SD卡
 */
public class StorageUtils {

    public static String getStoragePath(Context context, int storageType) {
        // Type 1 uses the app's own external files area; every other value uses download under the
        // internal files directory.
        File dir = storageType == 1 ? context.getExternalFilesDir("download") : new File(context.getFilesDir(), "download");
        // getExternalFilesDir returns null when external storage is not available, so the code
        // falls back to internal storage.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // mkdirs also creates missing parents. It returns false when the directory already exists,
        // and the path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 机顶盒的存储空间(totalspace/freespace)以 MB 计 */
    public static String formatSize(int mb) {
        // The value is widened to long before multiplying, so large MB counts do not overflow int:
        // 2048 MB becomes 2147483648 bytes and prints as "2048.0MB".
        return DeviceUtils.formatSize(mb * 1024L * 1024L);
    }

    private static String formatLong(long bytes) {
        return DeviceUtils.formatSize(bytes);
    }

    public static String getAvailableSize(File path) {
        StatFs stat = new StatFs(path.getPath());
        // getAvailableBytes counts only the blocks this app may use, which can be fewer than the
        // filesystem's total free space.
        return formatLong(stat.getAvailableBytes());
    }

    private static String getTotalSize(File path) {
        StatFs stat = new StatFs(path.getPath());
        return formatLong(stat.getTotalBytes());
    }

    public static String getSdFreeSize() {
        return getAvailableSize(Environment.getExternalStorageDirectory());
    }

    public static String getRomFreeSize() {
        return getAvailableSize(Environment.getDataDirectory());
    }

    public static String getSdTotalSize() {
        return getTotalSize(Environment.getExternalStorageDirectory());
    }

    public static String getRomTotalSize() {
        return getTotalSize(Environment.getDataDirectory());
    }

    /** 目录下已下载文件的大小 */
    public static String getUsedSize(File dir) {
        return formatLong(sizeOf(dir));
    }

    private static long sizeOf(File file) {
        // listFiles returns null for a plain file or an unreadable directory. A file then counts
        // its own length, and anything else counts 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            // The method recurses into every subdirectory, so the total covers all nested
            // downloads.
            size += sizeOf(child);
        }
        return size;
    }
}
