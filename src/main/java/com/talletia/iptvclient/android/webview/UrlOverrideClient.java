/*
 * WebViewClient that intercepts navigation in the upload fragment: a return URL ends the upload
 * with its query parameters, other URLs without "rebuildsession" open in an external viewer, and
 * only session-rebuild URLs get default handling.
 */
package com.talletia.iptvclient.android.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.url.UrlParamParser;

import java.util.HashMap;

class UrlOverrideClient extends WebViewClient
{
    final UploadWebViewFragment fragment;
    
    UrlOverrideClient(UploadWebViewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Defaults to true, so the WebView does not load the URL itself; only the rebuildsession
        // branch defers to the base class.
        boolean ret = true;
        Logger.log(fragment.mTag, "url is " + url);
        // The return URL carries the upload result as query parameters; they are parsed into a
        // map, handed to the fragment's callback, and then the fragment is popped.
        if (url.startsWith("zte://127.0.0.1/webviewreturn"))
        {
            HashMap<String, String> map = UrlParamParser.parseQuery(url);
            fragment.mUploadCallback.onResult(map);
            fragment.pop();
        }
        else if (!url.contains("rebuildsession"))
        {
            Logger.log(fragment.mTag, "open third party web page,url is " + url);
            Intent important = new Intent();
            important.setAction(Intent.ACTION_VIEW);
            important.setData(Uri.parse(url));

            fragment.startActivity(important);
        }
        else
        {
            ret = super.shouldOverrideUrlLoading(view, url);
        }
        return ret;
    }
}
