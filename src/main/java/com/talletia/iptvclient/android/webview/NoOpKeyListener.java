/*
 * Key listener that consumes no keys: returning false lets every key event continue to the view's
 * default handling.
 */
package com.talletia.iptvclient.android.webview;

import android.view.KeyEvent;
import android.view.View;

class NoOpKeyListener implements View.OnKeyListener
{
    final WebViewController controller;
    
    NoOpKeyListener(WebViewController controller) {
        this.controller = controller;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        return false;
    }
}
