/*
 * Order-dialog result handler for a downloaded item. Code 0 plays the task, -2 opens the
 * subscription screen and -1 does nothing. Any other code logs a warning and shows a
 * payment-failure toast.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;

class DownloadedFragmentOrderCallback implements OrderDialogFragment.OrderCallback
{
    final DownloadedFragment fragment;
    final String taskName;
    final DownloadTask task;

    DownloadedFragmentOrderCallback(DownloadedFragment downloadedfragment, String s, DownloadTask downloadtask)
    {
        fragment = downloadedfragment;
        taskName = s;
        task = downloadtask;
    }

    @Override
    public void onOrderCallBack(int i, String s, String s1, String s2)
    {
        // For example, i = 3 fails the 0 test, passes the -1 test, fails the -2 test and ends at
        // the toast. i = -1 skips everything.
        if (0 == i)
            DownloadedFragment.playTask(fragment, taskName, task);
        else
        if (-1 != i)
        {
            if (-2 == i)
                fragment.start(new SubscriptionFragment());
            else
            {
                Logger.warn("DownloadedFragment", "order failed");
                AlertManager.getInstance().showToast(R.string.pay_fail);
                return;
            }
        }
    }
}
