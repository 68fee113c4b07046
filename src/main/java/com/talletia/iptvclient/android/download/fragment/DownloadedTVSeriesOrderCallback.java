/*
 * Order-dialog result handler for a downloaded episode. Code 0 plays it, -2 opens the subscription
 * screen and -1 does nothing. Every other code logs a warning and shows a payment-failure toast.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class DownloadedTVSeriesOrderCallback implements OrderDialogFragment.OrderCallback
{
    final DownloadedTVSeriesFragment fragment;
    final String taskName;
    final DownloadTask task;

    DownloadedTVSeriesOrderCallback(DownloadedTVSeriesFragment downloadedtvseriesfragment, String s, DownloadTask downloadtask)
    {
        fragment = downloadedtvseriesfragment;
        taskName = s;
        task = downloadtask;
    }

    @Override
    public void onOrderCallBack(int i, String s, String s1, String s2)
    {
        // For example, i = -1 matches no action and returns silently, while i = -5 passes the 0,
        // -1 and -2 tests and ends at the failure toast.
        if (0 == i)
            fragment.playTask(taskName, task);
        else
        if (-1 != i)
        {
            if (-2 == i)
                fragment.start(new SubscriptionFragment());
            else
            {
                Logger.warn("DownloadedTVSeriesFragment", "order failed");
                AlertManager.getInstance().showToast(R.string.pay_fail);
                return;
            }
        }
    }
}
