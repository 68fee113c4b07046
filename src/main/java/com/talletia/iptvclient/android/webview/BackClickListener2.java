/*
 * Click handler that hides the given fragment's soft keyboard and then pops that fragment.
 */
package com.talletia.iptvclient.android.webview;

import android.view.View;

class BackClickListener2 implements View.OnClickListener{
    final WebViewFragment fragment;

    BackClickListener2(WebViewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideSoftInput();
        fragment.pop();
    }

}
