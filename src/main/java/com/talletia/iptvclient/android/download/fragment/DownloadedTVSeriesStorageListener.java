/*
 * Receives storage figures for the box and shows them in the episode fragment's storage text. The
 * text is built from localized labels and the raw total and free strings, and the view update is
 * posted to the UI thread.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.app.Activity;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.listener.StorageInfoListener;
import com.talletia.androidsdk.log.Logger;

import java.util.HashMap;

class DownloadedTVSeriesStorageListener
    implements StorageInfoListener
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesStorageListener(DownloadedTVSeriesFragment downloadedtvseriesfragment)
    {
        fragment = downloadedtvseriesfragment;
    }

    @Override
    public void onStorageInfoReturn(String s, String s1, HashMap<String, String> hashmap)
    {
        Logger.debug("DownloadedTVSeriesFragment", (new StringBuilder()).append("s = ").append(s).append(", s1 = ").append(s1).append(", map = ").append(hashmap).toString());
        try
        {
            // The values are appended as received, without parsing or size formatting. A missing
            // key therefore shows the text "null" rather than failing.
            String s2 = hashmap.get("totalspace");
            String s3 = hashmap.get("freespace");
            Logger.debug("DownloadedTVSeriesFragment", (new StringBuilder()).append("strTotalSize = ").append(s2).append(", strFreeSize = ").append(s3).toString());
            String s4 = (new StringBuilder()).append(fragment.context.getResources().getString(R.string.download_filter_stb)).append("\uFF1A   ").append(fragment.context.getResources().getString(R.string.storge_space_total)).append(s2).append("/").append(fragment.context.getResources().getString(R.string.storge_space_left)).append(s3).toString();
            ((Activity)fragment.context).runOnUiThread(new DownloadedTVSeriesStorageRunnable(this, s4));
            return;
        }
        catch (Exception exception)
        {
            // This is reached on a null map, on a resource lookup failure, or when the context is
            // not an Activity.
            Logger.error("DownloadedTVSeriesFragment", "Get HC100 storage size error.");
            exception.printStackTrace();
        }
    }
}
