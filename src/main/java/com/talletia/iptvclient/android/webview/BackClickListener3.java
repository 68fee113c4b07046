/*
 * Click listener that closes the upload fragment by calling its pop method whenever the view is
 * tapped.
 */
package com.talletia.iptvclient.android.webview;

import android.view.View;

class BackClickListener3 implements View.OnClickListener
{
    final UploadWebViewFragment fragment;
    
    BackClickListener3(UploadWebViewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        fragment.pop();
    }
}
