/*
 * Declares the callback a web page screen uses to report that it has closed.
 */
package com.talletia.iptvclient.android.webview;

/**
 * 网页页面关闭时通知打开它的页面
 */
public class FragmentWebView {

    public interface webViewInterface {
        void onFinishWebView();
    }
}
