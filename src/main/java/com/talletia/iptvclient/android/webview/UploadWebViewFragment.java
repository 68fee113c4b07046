/*
 * Hosts a web page that can ask the user to pick files. onCreate registers with the EventBus and
 * reads the url and title arguments. initViews syncs a JSESSIONID cookie, configures the WebView
 * with UrlOverrideClient and UploadChromeClient, and loads the url. Activity results arrive on the
 * bus as ActivityResultEvent and are turned into Uris for the pending mFilePathCallback.
 * onDestroyView unregisters from the bus and notifies mWebViewListener.
 */
package com.talletia.iptvclient.android.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.ActivityResultEvent;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadWebViewFragment extends BaseHomeFragment {


    String mAcceptType = "image/*";

    /**
     * Pending file-chooser callback. handleFileChooserResult answers it once and then clears it,
     * so a result arriving with no pending request is ignored.
     */
    ValueCallback<Uri[]> mFilePathCallback;
    String mTag = "UploadWebViewFragment";

    private WebView webView;


    private Button backButton;
    private TextView titleView;
    private TextView webTitleView;


    private String mUrl = "";

    private String mFragmentName = "";

    private String mTitle;

    /**
     * EventBus calls this for each ActivityResultEvent posted while the fragment is registered. No
     * threadMode is given, so delivery happens on the posting thread whatever the method name
     * says.
     */
    @Subscribe
    public void onEventMainThread(ActivityResultEvent event) {
        if (event != null) {
            handleFileChooserResult(event.getRequestCode(), event.getResultCode(), event.getIntent());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps EventBus from throwing on a second registration of the same subscriber
        // if onCreate runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUrl = getArguments().getString("url");
        Logger.debug(mTag, "url is " + mUrl);
        mTitle = getArguments().getString("title");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops result delivery once the view is gone, then tells the listener the web view has
        // finished.
        EventBus.getDefault().unregister(this);
        if (mWebViewListener != null) {
            mWebViewListener.onFinishWebView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        initViews(view);
        return view;
    }


    /**
     * Sync cookies for webView.
     */
    private void syncCookies() {
        AppPreference appPreference = new AppPreference(_mActivity);
        String strJSessionID, strEpgDomain;
        String strPort = AccountManager.getInstance().getPort();
        String strUseExternalNetOrNot = appPreference.getUseExternalNet();


        // A value of "1" takes the session id and EPG domain from the external-network
        // preferences; any other value takes them from AccountManager.
        if (strUseExternalNetOrNot.equals("1")) {
            strJSessionID = appPreference.getExternalSessionId();
            strEpgDomain = appPreference.getExternalEpgDomain();
        } else {
            strJSessionID = AccountManager.getInstance().getSessionId();
            strEpgDomain = AccountManager.getInstance().getEpgDomain();
        }
        // Without both a session id and a domain no cookie can be built, so the cookie store is
        // left untouched.
        if (StringUtils.isEmpty(strJSessionID) || StringUtils.isEmpty(strEpgDomain)) {
            Logger.debug(mTag, "url、strJSessionID or strEpgDomain has one is empty");
            return;
        }
        CookieSyncManager.createInstance(_mActivity);
        CookieManager cookieManager = CookieManager.getInstance();
        String strCookie = "JSESSIONID=" + strJSessionID + "; domain=" + strEpgDomain;
        // The cookie is keyed by domain and port; for example, domain d with port 8080 gives
        // d:8080.
        String strUrlOrigin = strEpgDomain+":"+strPort;
        Logger.debug(mTag, "Set " + strUrlOrigin + " cookie");
        String strOldCookie = cookieManager.getCookie(strUrlOrigin);
        Logger.debug(mTag, "strOldCookie is empty: " + StringUtils.isEmpty(strOldCookie));
        cookieManager.setAcceptCookie(true);
        // Any existing cookie for this origin causes every cookie in the manager to be removed,
        // not only this origin's, before the new one is set.
        if (!StringUtils.isEmpty(strOldCookie)) {
            cookieManager.removeAllCookie();
        }
        cookieManager.setCookie(strUrlOrigin, strCookie);
        String strCurCookie = cookieManager.getCookie(strUrlOrigin);
        Logger.debug(mTag, "strCurCookie is empty: " + StringUtils.isEmpty(strCurCookie));
        // Flushes the cookie store; this relies on createInstance having been called earlier in
        // this method.
        CookieSyncManager.getInstance().sync();
    }

    private void initViews(View view) {

        backButton = (Button) view.findViewById(R.id.btn_back);
        ViewUtils.adapt(backButton);
        titleView = (TextView) view.findViewById(R.id.title_txt);
        ViewUtils.adapt(titleView);


        // Cookies are synced before loadUrl below, so the first request already carries the
        // session cookie.
        syncCookies();

        webView = (WebView) view.findViewById(R.id.web_view);
        ViewUtils.adapt(view.findViewById(R.id.title_rlayout));
        ViewUtils.adapt(webView);

        webTitleView = (TextView) view.findViewById(R.id.web_fragment_title_txtView);
        ViewUtils.adapt(webTitleView);
        // The web title stays hidden unless a title argument was given and the layout contains the
        // title view.
        if (!TextUtils.isEmpty(mTitle) && webTitleView != null) {
            webTitleView.setVisibility(View.VISIBLE);
            webTitleView.setText(mTitle);
        }


        backButton.setOnClickListener(new BackClickListener3(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);//打开webview的文件访问权限开关
        webView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
        webView.getSettings().setSupportZoom(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new UrlOverrideClient(this));

        webView.setWebChromeClient(new UploadChromeClient(this));

        webView.loadUrl(mUrl);


    }


    public interface UploadCallback {
        void onResult(HashMap<String, String> map);
    }

    UploadCallback mUploadCallback;


    /**
     * Acts only on request code 5 while a callback is pending. On RESULT_OK with an intent, each
     * clip item's Uri is collected, but a non-null data string then replaces that array with one
     * parsed Uri; for example, two clip items plus a data string yield one Uri. A cancelled or
     * empty result passes null, which still completes the WebView's file request.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode,
                                         Intent intent) {
        Logger.debug(mTag, "upLoadPicture   requestCode is " + requestCode + "  resultCode is " + resultCode);
        if (requestCode == 5
                && null != mFilePathCallback) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            mFilePathCallback.onReceiveValue(results);
            // Cleared so a repeated or late event cannot answer the same request twice.
            mFilePathCallback = null;
        }
    }

    /**
     * Consumes the back key by popping the fragment directly, without stepping back through the
     * WebView history.
     */
    @Override
    public boolean keyBack() {
        pop();
        return true;
    }

    /**
     * Notified from onDestroyView when the view is torn down.
     */
    FragmentWebView.webViewInterface mWebViewListener;

    public void setWebViewListener(FragmentWebView.webViewInterface listener) {
        mWebViewListener = listener;
    }

    public void setUploadCallback(UploadCallback callback) {
        mUploadCallback = callback;
    }

}
