/*
 * Handles the about page's back button by logging under the fragment's tag and popping that
 * fragment.
 */
package com.talletia.iptvclient.android.webview;

import android.view.View;

import com.talletia.androidsdk.log.Logger;

class BackClickListener implements View.OnClickListener {
    final AboutWebViewFragment fragment;


    BackClickListener(AboutWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(fragment.mTag, "pop");
        fragment.pop();

    }
}
