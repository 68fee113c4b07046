/*
 * Logs each URL the about page's WebView is asked to navigate to, under the owning fragment's tag,
 * and returns false so the WebView loads it itself.
 */
package com.talletia.iptvclient.android.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talletia.androidsdk.log.Logger;

class AboutWebViewClient extends WebViewClient {
    final AboutWebViewFragment fragment;

    AboutWebViewClient(AboutWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger.debug(fragment.mTag, "url is " +url);

        return false;
    }
}
