/*
 * Hands each download link from a web page to the system as a view intent started from the
 * fragment, so another app opens it.
 */
package com.talletia.iptvclient.android.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.talletia.androidsdk.log.Logger;

/**
 * 网页中的下载链接交给系统(浏览器)处理
 */
class WebViewDownloadListener implements DownloadListener {
    final WebViewFragment fragment;

    WebViewDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.debug(fragment.mTag, "download url is " + url);
        // If no app can handle the URL, startActivity throws ActivityNotFoundException.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
