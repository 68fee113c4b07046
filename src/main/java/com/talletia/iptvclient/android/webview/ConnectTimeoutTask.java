/*
 * Timer task that, when it fires, checks whether the controller's page has finished loading and,
 * if not, posts a connection-failed alert to the handler.
 */
package com.talletia.iptvclient.android.webview;

import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask
{
    final WebViewController controller;
    final String url;
    
    ConnectTimeoutTask(WebViewController controller, String url) {
        this.controller = controller;
        this.url = url;
    }
    
    @Override
    public void run()
    {
        if (!controller.pageLoaded)
        {// 页面未加载完成时提示连接失败
            // TimerTask.run executes on the Timer's background thread, so the dialog is posted
            // through the handler instead of being shown here.
            controller.handler.post(new ConnectFailedAlert(this));
        }
    }
}
