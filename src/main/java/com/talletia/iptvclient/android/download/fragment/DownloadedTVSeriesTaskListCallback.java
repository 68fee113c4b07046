/*
 * Receives the episode task list from the download SDK, stores it on the fragment and posts
 * message 15 so that the handler loads it.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.listener.TaskListListener;
import com.talletia.androidsdk.log.Logger;

import java.util.ArrayList;

class DownloadedTVSeriesTaskListCallback
    implements TaskListListener
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesTaskListCallback(DownloadedTVSeriesFragment downloadedtvseriesfragment)
    {
        fragment = downloadedtvseriesfragment;
    }

    @Override
    public void returnDownloadTaskList(String s, int i, String s1, ArrayList<DownloadTask> arraylist)
    {
        Logger.debug("DownloadedTVSeriesFragment", (new StringBuilder()).append("status = ").append(s).append(", errorCode = ").append(i).append(", errorMsg = ").append(s1).append(", arraylist = ").append(arraylist).toString());
        // tasks is assigned before the message is sent, so the handler's loadTaskList reads this
        // list. A null list is stored as it is.
        fragment.tasks = arraylist;
        fragment.handler.sendEmptyMessage(15);
    }
}
