/*
 * Message dispatcher for the downloading list. Code 11 redraws, 12 reloads the list and then
 * redraws, and 15 loads the tasks set by the list callback. Codes 13, 14 and any others do
 * nothing.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadingHandler extends Handler
{
    final DownloadingFragment fragment;

    DownloadingHandler(DownloadingFragment downloadingfragment)
    {
        fragment = downloadingfragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 11:
            fragment.refreshView();
            return;

        case 12:
            // refreshList runs before refreshView so the redraw uses the new list.
            fragment.refreshList();
            fragment.refreshView();
            return;

        case 13:
        case 14:
        default:
            return;

        case 15:
            DownloadingFragment.loadTaskList(fragment, fragment.tasks);
            break;
        }
    }
}
