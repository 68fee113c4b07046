/*
 * Once a preceding task operation returns, this applies operation 1 to the captured tasks. It then
 * sets the first task's taskStatus to "2" and isHandStop to "0" and saves it with updateTask(1,
 * ...).
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.download.SDKDownloadMgr;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.listener.TaskOperListener;

import java.util.ArrayList;

class DownloadingStartTaskCallback
    implements TaskOperListener
{
    final DownloadingFragment fragment;
    final ArrayList tasks;

    DownloadingStartTaskCallback(DownloadingFragment downloadingfragment, ArrayList arraylist)
    {
        fragment = downloadingfragment;
        tasks = arraylist;
    }

    @Override
    public void onTaskOperReturn(String s, String s1, String s2)
    {
        // The list must be non-empty. Only tasks.get(0) has its properties changed and saved;
        // other tasks get only operateTasks.
        SDKDownloadMgr.getInstance().operateTasks(tasks, 1, fragment.context);
        ((DownloadTask)tasks.get(0)).properties.put("taskStatus", String.valueOf(2));
        ((DownloadTask)tasks.get(0)).properties.put("isHandStop", "0");
        SDKDownloadMgr.getInstance().updateTask(1, (DownloadTask)tasks.get(0));
    }
}
