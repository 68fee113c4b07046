/*
 * Shows a web page with a session cookie, analytics loggers and back navigation. onCreate reads
 * the url, fragmentname and title arguments, then sets up the app's Tracker and a Facebook event
 * logger. initViews syncs the JSESSIONID cookie; only when the fragment was opened from
 * "HomeFragment" does it load the url and show the title. It then configures the WebView with
 * WebViewUrlClient and WebViewDownloadListener. Back first steps through the WebView history and
 * pops the fragment only when no history is left.
 */
package com.talletia.iptvclient.android.webview;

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

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;

public class WebViewFragment extends BaseHomeFragment {

    String mTag = WebViewFragment.class.getSimpleName();

    private WebView webView;


    private Button backButton;
    private TextView titleView;

    Tracker mTracker;
    AppEventsLogger mFbLogger;
    private String mUrl = "";
    private String mFragmentName = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUrl = getArguments().getString("url");
        Logger.debug(mTag, "url is "+mUrl);

        mFragmentName = getArguments().getString("fragmentname");
        mTitle = getArguments().getString("title");

        // The cast requires the application object to be a BaseApp; any other application class
        // throws ClassCastException.
        BaseApp application = (BaseApp) getActivity().getApplicationContext();
        mTracker = application.getTracker();
	FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
	// The application id is set before sdkInitialize so initialization picks it up, and the logger
	// below is created only after initialization.
	FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        mFbLogger = AppEventsLogger.newLogger(getActivity().getApplicationContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        initViews(view);
        return view;
    }

    private void syncCookies() {
        AppPreference appPreference = new AppPreference(_mActivity);
        String strJSessionID, strEpgDomain;
        String strPort = AccountManager.getInstance().getPort();
        String strUseExternalNetOrNot = appPreference.getUseExternalNet();


        // A value of "1" selects the external-network session and domain from preferences;
        // anything else uses AccountManager's.
        if (strUseExternalNetOrNot.equals("1")) {
            strJSessionID = appPreference.getExternalSessionId();
            strEpgDomain = appPreference.getExternalEpgDomain();
        } else {
            strJSessionID = AccountManager.getInstance().getSessionId();
            strEpgDomain = AccountManager.getInstance().getEpgDomain();
        }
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
        // An existing cookie for this origin causes every stored cookie to be removed before the
        // new one is written.
        if (!StringUtils.isEmpty(strOldCookie)) {
            cookieManager.removeAllCookie();
        }
        cookieManager.setCookie(strUrlOrigin, strCookie);
        String strCurCookie = cookieManager.getCookie(strUrlOrigin);
        Logger.debug(mTag, "strCurCookie is empty: " + StringUtils.isEmpty(strCurCookie));
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Two fixed return URLs that differ only in their result value (-1 versus 0), package-visible
     * for other classes here.
     */
    final String mFailUrl = "zte://127.0.0.1/webviewreturn?type=0&result=-1";
    final String mSuccessUrl = "zte://127.0.0.1/webviewreturn?type=0&result=0";
    private TextView webTitleView;
    private String mTitle;
    private void initViews(View view) {

        backButton = (Button) view.findViewById(R.id.btn_back);
        ViewUtils.adapt(backButton);
        titleView = (TextView) view.findViewById(R.id.title_txt);
        ViewUtils.adapt(titleView);
        webView = (WebView) view.findViewById(R.id.web_view);
        ViewUtils.adapt(view.findViewById(R.id.title_rlayout));
        ViewUtils.adapt(webView);
        webTitleView = (TextView) view.findViewById(R.id.web_fragment_title_txtView);
        // The cookie is synced before the conditional loadUrl below, so the first request carries
        // the session.
        syncCookies();

        ViewUtils.adapt(webTitleView);
        // Only when the fragmentname argument is "HomeFragment" does this method load the url and
        // show the title; for any other caller it loads no page.
        if (!TextUtils.isEmpty(mFragmentName) && mFragmentName.equals("HomeFragment")) {
            if (!TextUtils.isEmpty(mUrl)) {

                webView.loadUrl(mUrl);

            }

           // The title shows only when it is non-empty and the layout contains the title view.
           if (!TextUtils.isEmpty(mTitle) && webTitleView != null) {

            webTitleView.setVisibility(View.VISIBLE);
            webTitleView.setText(mTitle);

          }
        }

        backButton.setOnClickListener(new BackClickListener2(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);

        // The WebView client and the download listener both receive this fragment.
        webView.setWebViewClient(new WebViewUrlClient(this));

        webView.setDownloadListener(new WebViewDownloadListener(this));

    }


    @Override
    public boolean keyBack() {
        // Always consumes back: it steps back while the page has history, otherwise it pops the
        // fragment, so returning true means the caller never handles back itself.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            pop();
        }
        return true;
    }


}
