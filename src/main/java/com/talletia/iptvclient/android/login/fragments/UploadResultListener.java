/*
 * Receives the upload web page's result map and pops the midnight login fragment once the map has
 * a "result" key. A null map, or one without that key, leaves the screen open.
 */
package com.talletia.iptvclient.android.login.fragments;

import com.talletia.iptvclient.android.webview.UploadWebViewFragment;

import java.util.HashMap;

class UploadResultListener implements UploadWebViewFragment.UploadCallback {
    final MidnightLoginFragment fragment;

    UploadResultListener(MidnightLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(HashMap<String, String> map) {
        if (map != null && map.containsKey("result")) {
            String result = map.get("result");
            this.fragment.pop();
        }
    }
}
