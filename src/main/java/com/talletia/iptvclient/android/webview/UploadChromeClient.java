/*
 * Opens the system content picker when a web page's file input is used. The page's callback is
 * stored on the fragment, and a chooser for openable content of the fragment's accept type is
 * started from its activity with request code 5.
 */
package com.talletia.iptvclient.android.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talletia.androidsdk.log.Logger;

class UploadChromeClient extends WebChromeClient {

    final UploadWebViewFragment fragment;

    UploadChromeClient(UploadWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri []> filePathCallback, FileChooserParams fileChooserParams) {
        Logger.debug(fragment.mTag, "onShowFileChooser");
        // Kept on the fragment because the picked files arrive later, through the activity result,
        // not from this method.
        fragment.mFilePathCallback = filePathCallback;

        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.addCategory(Intent.CATEGORY_OPENABLE);
        target.setType(fragment.mAcceptType);
        Intent intent = Intent.createChooser(target, "File Browser");
        // The result is delivered to the activity with request code 5
        fragment.getActivity().startActivityForResult(intent, 5);
        // Returning true tells WebView the chooser is handled here, so the stored callback must be
        // answered later.
        return true;
    }
}
