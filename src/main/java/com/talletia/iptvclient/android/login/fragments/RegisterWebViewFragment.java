/*
 * Shows a web page in a WebView under a title bar; the page address, caller name and title come
 * from the fragment arguments. Before anything loads, it copies a session id into the WebView
 * cookie store for the EPG domain and port. A stored flag decides whether those values come from
 * preferences or from AccountManager. A page is loaded only when the caller name is "HomeFragment"
 * or "LoginFragment"; otherwise the view shows no content. The back key pops the fragment.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;

import java.util.HashMap;

public class RegisterWebViewFragment extends BaseHomeFragment {
    /**
     * log tag
     */
    String logTag = "RegisterWebViewFragment";
    /**
     * activity object
     */
    Activity attachedActivity;
    private Button backButton;
    /**
     * url for webview loading content
     */
    private String url = "";
    private WebView webView;

    /**
     * fragment name who call this fragment
     */
    private String fragmentName = "";

    private TextView titleText;
    private TextView webTitleText;
    private String title;

    /**
     * Package-visible so the helpers created in initViews, which are handed this fragment, can
     * reach it.
     */
    ResultListener resultListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored for package-level helpers; this class itself reads _mActivity instead.
        this.attachedActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null. A missing key gives null, which TextUtils.isEmpty in
        // initViews treats as empty.
        url = getArguments().getString("url");
        Logger.log(logTag, "url is " + url);
        fragmentName = getArguments().getString("fragmentname");
        title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        initViews(view);
        return view;
    }

    /**
     * Puts the session cookie for the EPG domain into the WebView cookie store.
     */
    private void setupCookies() {
        AppPreference appPreference = new AppPreference(_mActivity);
        String epgPort = AccountManager.getInstance().getEpgPort();
        String strJSessionID = "";
        String strEpgDomain = "";
        String isPlatform = appPreference.getPlatformFlag();
        // getPlatformFlag must be non-null. "1" selects the session and domain stored in
        // preferences; any other value uses the live AccountManager session.
        if (isPlatform.equals("1")) {
            strJSessionID = appPreference.getPlatformJSessionId();
            strEpgDomain = appPreference.getPlatformEpgDomain();
        } else {
            strJSessionID = AccountManager.getInstance().getJSessionId();
            strEpgDomain = AccountManager.getInstance().getEpgDomain();
        }
        // If either value is empty, no cookie is written and the page loads without a session.
        if (StringUtils.isEmpty(strJSessionID) || StringUtils.isEmpty(strEpgDomain)) {
            Logger.log(logTag, "url、strJSessionID or strEpgDomain " +
                    "has one is empty");
            return;
        }
        // Creates the sync manager that sync() at the end depends on.
        CookieSyncManager.createInstance(_mActivity);
        // Example: session "A1", domain "host" and port "8080" give the value "JSESSIONID=A1;
        // domain=host" stored under the key "host:8080".
        String setToValue = "JSESSIONID=" + strJSessionID + "; domain=" + strEpgDomain;
        String setToKey = strEpgDomain + ":" + epgPort;

        CookieManager cookieManager = CookieManager.getInstance();
        Logger.log(logTag, "Set " + setToKey + " cookie");
        // log whether a cookie exists before set
        String strOldCookie = cookieManager.getCookie(setToKey);
        Logger.log(logTag, "hasOldCookie=" + (strOldCookie != null));

        // set cookie
        cookieManager.setAcceptCookie(true);
        // remove all cookie if old cookie is not empty
        if (!StringUtils.isEmpty(strOldCookie)) {
            // removeAllCookie clears every cookie in the WebView store, not just this key's.
            cookieManager.removeAllCookie();
        }
        cookieManager.setCookie(setToKey, setToValue);

        // log whether the cookie is set now
        String strCurCookie = cookieManager.getCookie(setToKey);
        Logger.log(logTag, "hasCurCookie=" + (strCurCookie != null));

        // Flushes the new cookie to storage so the WebView's requests can use it.
        CookieSyncManager.getInstance().sync();
    }

    private void initViews(View view) {
        backButton = (Button) view.findViewById(R.id.btn_back);
        ViewUtils.adaptView(backButton);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        ViewUtils.adaptView(titleText);
        // Cookies are set before loadUrl is called further down, so the first request can carry
        // the session.
        setupCookies();
        webView = (WebView) view.findViewById(R.id.web_view);
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(webView);
        webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        webTitleText = (TextView) view.findViewById(R.id.web_fragment_title_txtView);
        ViewUtils.adaptView(webTitleText);
        // For HomeFragment, an empty url skips loading and the web title is shown only when one is
        // given. LoginFragment hides the app title, shows the account title and loads url.
        if (!TextUtils.isEmpty(fragmentName)) {
            if (fragmentName.equals("HomeFragment")) {
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                if (!TextUtils.isEmpty(title)) {
                    if (null != webTitleText) {
                        webTitleText.setVisibility(View.VISIBLE);
                        webTitleText.setText(title);
                    }
                }
            } else if (fragmentName.equals("LoginFragment")) {
                titleText.setVisibility(View.GONE);
                webTitleText.setText(R.string.account_title);
                webView.loadUrl(url);
            }
        }

        backButton.setOnClickListener(new BackButtonListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClientImpl(this));
    }

    @Override
    public boolean keyBack() {
        pop();
        return true;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Callback for handing a result map back to a caller; the map is a raw HashMap, so its key and
     * value types are not fixed.
     */
    public interface ResultListener {
        void onResult(HashMap map);
    }

}
