/*
 * Holds the callback interface for selecting or clearing all items in a list.
 */
package com.talletia.iptvclient.android.download;

/**
 * 全选/取消全选的回调
 */
public class CheckAllHelper {

    public interface CheckAllCallback {
        void selectAll();

        void deselectAll();
    }
}
