/*
 * Runnable posted to the UI thread that writes a prebuilt storage summary into the episode
 * fragment's storage text view.
 */
package com.talletia.iptvclient.android.download.fragment;

class DownloadedTVSeriesStorageRunnable
    implements Runnable
{
    final String text;
    final DownloadedTVSeriesStorageListener listener;

    DownloadedTVSeriesStorageRunnable(DownloadedTVSeriesStorageListener downloadedtvseriesstoragelistener, String s)
    {
        listener = downloadedtvseriesstoragelistener;
        text = s;
    }

    @Override
    public void run()
    {
        listener.fragment.storageText.setText(text);
    }
}
