/*
 * Handler for show/hide messages about the controller's WebView: what 1 makes it visible and logs,
 * what 0 only logs, and any other code is ignored.
 */
package com.talletia.iptvclient.android.webview;

import android.os.Handler;
import android.os.Message;

import com.talletia.androidsdk.log.Logger;

class ShowHideHandler extends Handler
{
    final WebViewController controller;

    ShowHideHandler(WebViewController controller)
    {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Messages are skipped when the handling thread has been interrupted.
        if (!Thread.currentThread().isInterrupted())
        {
            switch (msg.what)
            {
                case 0:
                    Logger.log("LoadWeb", "===hide web===");
                    break;
                case 1:
                    controller.setWebViewVisible(true);
                    Logger.log("LoadWeb", "===show web===");
                    break;
            }
        }

        // The base Handler is still called for every message, including skipped ones.
        super.handleMessage(msg);
    }
}
