/*
 * Confirm-dialog callback for the connection-failed alert: confirming reloads the timed-out URL
 * into the controller's WebView, reaching both through the alert's task, while cancelling does
 * nothing.
 */
package com.talletia.iptvclient.android.webview;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmAlert;

class LoadUrlCallback implements ConfirmAlert.Callback
{
    final ConnectFailedAlert alert;
    
    LoadUrlCallback(ConnectFailedAlert alert) {
        this.alert = alert;
    }
    
    @Override
    public void onConfirm()
    {
        Logger.log("LoadWeb", "5.web view start load url:" + alert.task.url);
        // 设置WebView属性，能够执行Javascript脚本
        alert.task.controller.webView.getSettings().setBuiltInZoomControls(true);
        // The settings are applied before loadUrl so the retried page loads with JavaScript and
        // zoom controls enabled.
        alert.task.controller.webView.getSettings().setJavaScriptEnabled(true);
        // 加载需要显示的网页
        alert.task.controller.webView.loadUrl(alert.task.url);
    }
    
    /**
     * Cancelling leaves the WebView as it is, with no retry.
     */
    @Override
    public void onCancel()
    {
        
    }
}
