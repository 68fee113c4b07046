/*
 * Message handler for the episode fragment. Message 12 refreshes the list after a task operation,
 * resets deletion and selection state, and redraws. Message 15 loads the task list stored by the
 * list callback, and other codes are ignored.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadedTVSeriesHandler extends Handler
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesHandler(DownloadedTVSeriesFragment downloadedtvseriesfragment)
    {
        fragment = downloadedtvseriesfragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 12:
            fragment.refreshList();
            // Clearing deleting here lets the delete button respond again.
            fragment.deleting = false;
            fragment.setSelectedCount(0);
            fragment.updateCheckAll(fragment.checkAllVisible);
            fragment.setBottomBarVisible(false);
            fragment.adapter.notifyDataSetChanged();
            fragment.refreshView();
            return;

        case 15:
            DownloadedTVSeriesFragment.loadTaskList(fragment, fragment.tasks);
            return;
        }
    }
}
