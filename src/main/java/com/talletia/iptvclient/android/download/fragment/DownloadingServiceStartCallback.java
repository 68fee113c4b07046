/*
 * After a task operation returns, this starts DownloadNotifyService from the fragment's activity
 * and posts message 11 to redraw. The result strings are ignored.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.content.Intent;

import com.talletia.androidsdk.download.listener.TaskOperListener;
import com.talletia.iptvclient.android.download.service.DownloadNotifyService;

class DownloadingServiceStartCallback
    implements TaskOperListener
{
    final DownloadingFragment fragment;

    DownloadingServiceStartCallback(DownloadingFragment downloadingfragment)
    {
        fragment = downloadingfragment;
    }

    @Override
    public void onTaskOperReturn(String s, String s1, String s2)
    {
        fragment.getActivity().startService(new Intent(fragment.getActivity(), DownloadNotifyService.class));
        // Message 11 only redraws; it does not reload the list.
        fragment.handler.sendEmptyMessage(11);
    }
}
