/*
 * Task-operation callback that logs the returned code, message and response. It then posts message
 * 12, which makes the episode handler refresh and reset its edit state.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.download.listener.TaskOperListener;
import com.talletia.androidsdk.log.Logger;

class DownloadedTVSeriesTaskOperListener
    implements TaskOperListener
{
    final DownloadedTVSeriesFragment fragment;

    DownloadedTVSeriesTaskOperListener(DownloadedTVSeriesFragment downloadedtvseriesfragment)
    {
        fragment = downloadedtvseriesfragment;
    }

    @Override
    public void onTaskOperReturn(String s, String s1, String s2)
    {
        Logger.debug("DownloadedTVSeriesFragment", " strErrorCode = " + s + " strErrorMsg = " + s1 + " strResposeInfo = " + s2);
        fragment.handler.sendEmptyMessage(12);
    }
}
