/*
 * Builds a WebView with JavaScript enabled, loads one URL, keeps the view hidden until the page
 * finishes, and forwards calls from page scripts to a WebViewHost. createView must run before
 * reload or destroy, since both use webView. reload starts a load and a CONNECT_TIMEOUT timer
 * running a ConnectTimeoutTask, while onPageFinished sets pageLoaded and sends message 1 to a
 * ShowHideHandler; both the handler and the task are given this controller.
 */
package com.talletia.iptvclient.android.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talletia.androidsdk.log.Logger;

import java.util.Timer;

/**
 * 网页控制：创建WebView、加载地址(超时提示连接失败)、页面加载完成后显示，页面脚本的调用转给宿主
 */
public class WebViewController {

    public interface WebViewHost {
        void openUrl(String strUrl, String strFull, String strTitle, String strTag);

        void callScript(String strSearch, String strOption);

        void closeWindow();

        void reload();
    }

    /**
     * Milliseconds, so 20 seconds from the start of a load.
     */
    private static final long CONNECT_TIMEOUT = 20000;

    Activity activity;
    private final String url;
    private final WebViewHost host;
    WebView webView;
    boolean pageLoaded = false;
    Handler handler = new ShowHideHandler(this);
    private Timer timer;

    public WebViewController(Context context, String url, WebViewHost host) {
        // The context must be an Activity or this cast throws; a null context leaves activity null
        // until createView takes it from the inflater.
        this.activity = (Activity) context;
        this.url = url;
        this.host = host;
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        if (activity == null) {
            activity = (Activity) inflater.getContext();
        }
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setOnKeyListener(new NoOpKeyListener(this));
        // Page scripts reach ScriptBridge as the global object android; only its
        // @JavascriptInterface methods are callable.
        webView.addJavascriptInterface(new ScriptBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                // Set before messaging the handler so the flag is already true when the message is
                // handled.
                pageLoaded = true;
                handler.sendEmptyMessage(1);
            }
        });
        setWebViewVisible(false);
        return webView;
    }

    public void reload() {
        Logger.log("LoadWeb", "load url:" + url);
        pageLoaded = false;
        webView.loadUrl(url);
        // Cancels an earlier load's timer so only the latest load can time out.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new ConnectTimeoutTask(this, url), CONNECT_TIMEOUT);
    }

    final void setWebViewVisible(boolean visible) {
        webView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void destroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops pending messages so none runs against the destroyed WebView.
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
    }

    /** 页面脚本可调用的方法 */
    class ScriptBridge {
        /**
         * The WebView calls these on its own background thread, not the main thread, so the host
         * methods run there too.
         */
        @JavascriptInterface
        public void openUrl(String strUrl, String strFull, String strTitle, String strTag) {
            host.openUrl(strUrl, strFull, strTitle, strTag);
        }

        @JavascriptInterface
        public void callScript(String strSearch, String strOption) {
            host.callScript(strSearch, strOption);
        }

        @JavascriptInterface
        public void closeWindow() {
            host.closeWindow();
        }

        @JavascriptInterface
        public void reload() {
            host.reload();
        }
    }
}
