/*
 * Intercepts navigation in the fragment's web view. URLs containing the validation page name open
 * in an external viewer through ACTION_VIEW. The two zte return URLs with result -1 or 0 log a
 * cancel event and close the fragment. Any other URL loads normally.
 */
package com.talletia.iptvclient.android.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.analytics.HitBuilders;
import com.talletia.androidsdk.log.Logger;

class WebViewUrlClient extends WebViewClient{

    final WebViewFragment fragment;

    WebViewUrlClient(WebViewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(fragment.mTag, "url is "+ url);
        // False lets WebView load the URL itself, and true means this method handled it.
        boolean rt = false;
        if(url.contains("blackCustomerValidationPage.xhtml")){
            Logger.debug(fragment.mTag, "open third party web page,url is "+ url);
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            Uri url2 = Uri.parse(url);
            i.setData(url2);
            fragment.startActivity(i);
            // Consumed so the page does not also load inside the web view.
            rt = true;
        } else if(url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=-1")||url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=0")){
            // The page asks to close the web view
            if (fragment.mTracker != null) {
                // Each logger is optional and is skipped when null, so closing never depends on
                // analytics.
                fragment.mTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("Webview_Vouche").build());
            }
            if (fragment.mFbLogger != null) {
                fragment.mFbLogger.logEvent("Getblack_VoucheCancel");
            }
            // Popping comes before hiding the keyboard, while a click on the back control does the
            // opposite.
            fragment.pop();
            fragment.hideSoftInput();
            rt = true;
        }
        return rt;
    }
}
