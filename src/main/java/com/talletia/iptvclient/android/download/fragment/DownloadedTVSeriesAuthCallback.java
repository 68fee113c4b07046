/*
 * Authorization result handler that runs before a downloaded episode plays. When authorization
 * fails with a non-empty product list, the user is sent to order and then play. An empty or null
 * list shows an alert instead. Other failures still play, using the expiry date stored on the
 * task, and success plays with the expiry time returned by the auth service.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthSuccRspInfo;
import com.talletia.androidsdk.service.bean.Product;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;

import java.util.List;

class DownloadedTVSeriesAuthCallback
    implements SDKAuthMgr.OnDoAuthReturnListener
{
    final DownloadedTVSeriesFragment fragment;
    final String name;
    final DownloadTask task;

    DownloadedTVSeriesAuthCallback(DownloadedTVSeriesFragment downloadedtvseriesfragment, DownloadTask downloadtask, String s)
    {
        fragment = downloadedtvseriesfragment;
        task = downloadtask;
        name = s;
    }

    @Override
    public void onDoAuthNotPassProductListReturn(String s, String s1, List<Product> list)
    {
        // A null list is treated like an empty one, so only a list with at least one product leads
        // to the order flow.
        if (list != null && !list.isEmpty())
        {
            Logger.debug("DownloadedTVSeriesFragment", "do auth before play downloaded video return need order");
            DownloadedTVSeriesFragment.orderAndPlay(fragment, true, name, task);
            return;
        } else
        {
            AlertDialogHelper.show(fragment._mActivity);
            return;
        }
    }

    @Override
    public void onDoAuthOtherFailReturn(String s, String s1)
    {
        Logger.debug("DownloadedTVSeriesFragment", "do auth before play downloaded video return fail");
        // The fallback expiry is the dtExpiredDate property. Map.get gives null when no order
        // query has stored it.
        DownloadedTVSeriesFragment.playDownloadedVideo(fragment, task, name, task.properties.get("dtExpiredDate"));
    }

    @Override
    public void onDoAuthSuccReturn(AuthSuccRspInfo authsuccrspinfo)
    {
        Logger.debug("DownloadedTVSeriesFragment", "do auth before play downloaded video return success");
        DownloadedTVSeriesFragment.playDownloadedVideo(fragment, task, name, authsuccrspinfo.getExpiredtime());
    }
}
