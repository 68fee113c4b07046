/*
 * Runnable posted to the UI thread that writes a prebuilt storage summary into the new-downloads
 * fragment's storage text view.
 */
package com.talletia.iptvclient.android.download.fragment;

class DownloadNewStorageRunnable
    implements Runnable
{
    final String text;
    final DownloadNewStorageListener listener;

    DownloadNewStorageRunnable(DownloadNewStorageListener downloadnewstoragelistener, String s)
    {
        listener = downloadnewstoragelistener;
        text = s;
    }

    @Override
    public void run()
    {
        listener.fragment.storageText.setText(text);
    }
}
