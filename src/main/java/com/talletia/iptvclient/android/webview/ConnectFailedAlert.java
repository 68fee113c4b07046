/*
 * Runnable posted to the controller's handler after a connect timeout; it shows a confirm dialog
 * on the controller's activity, and confirming retries loading the task's URL.
 */
package com.talletia.iptvclient.android.webview;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmAlert;

class ConnectFailedAlert implements Runnable
{
    final ConnectTimeoutTask task;
    
    ConnectFailedAlert(ConnectTimeoutTask task) {
        this.task = task;
    }
    
    @Override
    public void run()
    {
        new ConfirmAlert(
                task.controller.activity,
                "Server connection failed, please try again.",
                new LoadUrlCallback(this)).show();
    }
}
