/*
 * Intercepts navigation in the registration WebView. A URL starting with the return prefix has its
 * query parsed and passed to the fragment's result listener, if any, and the page is popped;
 * returning true stops the WebView loading it. Any other URL returns false, so the WebView loads
 * it itself.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.url.UrlParamParser;

/**
 * 注册页：页面返回zte://127.0.0.1/webviewreturn时把参数交给结果监听并关闭页面
 */
class WebViewClientImpl extends WebViewClient {
    final RegisterWebViewFragment fragment;

    WebViewClientImpl(RegisterWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(fragment.logTag, "url is " + url);
        if (url.startsWith("zte://127.0.0.1/webviewreturn")) {
            if (fragment.resultListener != null) {
                fragment.resultListener.onResult(UrlParamParser.parseQuery(url));
            }
            fragment.pop();
            return true;
        }
        return false;
    }
}
