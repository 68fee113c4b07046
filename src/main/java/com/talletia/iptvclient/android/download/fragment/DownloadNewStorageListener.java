/*
 * Receives storage figures for the box and builds a one-line summary of total and free space from
 * localized labels and formatted sizes. The summary goes to the fragment's storage text view
 * through runOnUiThread, so the view is touched on the UI thread whatever thread delivers the
 * callback.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.app.Activity;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.listener.StorageInfoListener;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.download.util.StorageUtils;

import java.util.HashMap;

class DownloadNewStorageListener
    implements StorageInfoListener
{
    final DownloadNewFragment fragment;

    DownloadNewStorageListener(DownloadNewFragment downloadnewfragment)
    {
        fragment = downloadnewfragment;
    }

    @Override
    public void onStorageInfoReturn(String s, String s1, HashMap<String, String> hashmap)
    {
        Logger.debug("DownloadNewFragment", (new StringBuilder()).append("s = ").append(s).append(", s1 = ").append(s1).append(", map = ").append(hashmap).toString());
        try
        {
            // Both values arrive as strings and are parsed with Integer.valueOf below. A null map,
            // a missing key or a non-numeric value throws and is caught, and the old text stays
            // shown.
            String s2 = hashmap.get("totalspace");
            String s3 = hashmap.get("freespace");
            Logger.debug("DownloadNewFragment", (new StringBuilder()).append("totalSize = ").append(s2).append(", freeSize = ").append(s3).toString());
            // The text is the filter label, a separator, the total label with the formatted total,
            // a slash, and the free label with the formatted free size.
            String s4 = (new StringBuilder()).append(fragment.context.getResources().getString(R.string.download_filter_stb)).append("\uFF1A   ").append(fragment.context.getResources().getString(R.string.storge_space_total)).append(StorageUtils.formatSize(Integer.valueOf(s2).intValue())).append("/").append(fragment.context.getResources().getString(R.string.storge_space_left)).append(StorageUtils.formatSize(Integer.valueOf(s3).intValue())).toString();
            ((Activity)fragment.context).runOnUiThread(new DownloadNewStorageRunnable(this, s4));
            return;
        }
        catch (Exception exception)
        {
            // This path is also reached when the context is not an Activity and the cast fails.
            Logger.error("DownloadNewFragment", "Get HC100 storage size error.");
            exception.printStackTrace();
        }
    }
}
