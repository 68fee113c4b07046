/*
 * Task-operation callback that logs the returned code, message and response. It then posts message
 * 12 to the fragment's handler whatever the outcome.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.download.listener.TaskOperListener;
import com.talletia.androidsdk.log.Logger;

class DownloadNewTaskOperListener
    implements TaskOperListener
{
    final DownloadNewFragment fragment;

    DownloadNewTaskOperListener(DownloadNewFragment downloadnewfragment)
    {
        fragment = downloadnewfragment;
    }

    @Override
    public void onTaskOperReturn(String s, String s1, String s2)
    {
        Logger.debug("DownloadNewFragment", (new StringBuilder()).append(" strErrorCode = ").append(s).append(" strErrorMsg = ").append(s1).append(" strResposeInfo = ").append(s2).toString());
        // Routing through the handler runs the follow-up on the handler's looper thread rather
        // than inside this callback.
        fragment.handler.sendEmptyMessage(12);
    }
}
