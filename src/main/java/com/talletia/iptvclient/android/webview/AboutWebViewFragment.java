/*
 * Shows a titled page in a WebView with a back button. onCreate reads the url and title from the
 * fragment arguments. onCreateView inflates the layout, and initViews wires the back button,
 * configures the WebView and finally loads the url. getArguments() is dereferenced without a
 * check, so arguments must be set before onCreate. The back button pops the fragment through
 * BackClickListener, and AboutWebViewClient only logs each navigation.
 */
package com.talletia.iptvclient.android.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;

public class AboutWebViewFragment extends BaseHomeFragment {

    /**
     * Package-visible so AboutWebViewClient and BackClickListener log under this same tag.
     */
    String mTag = "AboutWebViewFragment";

    private WebView webView;

    private boolean mInitialized = false;

    private ImageView backButton;
    private TextView titleView;
    private String mUrl = "";
    private String mTitle = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUrl = getArguments().getString("url");
        mTitle = getArguments().getString("title");
        Logger.debug(mTag, "url is "+mUrl+"   title is " + mTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_fragment_web_view, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view){

        backButton=(ImageView)view.findViewById(R.id.ivew_back);
        titleView=(TextView)view.findViewById(R.id.about_title);
        titleView.setText(mTitle);
        ViewUtils.adapt(titleView);
        ViewUtils.adapt(backButton);
        ViewUtils.adapt(view.findViewById(R.id.about_title_layout));
        webView = (WebView) view.findViewById(R.id.web_view);

        // A transparent background lets the layout behind the WebView show until the page paints.
        webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        backButton.setOnClickListener(new BackClickListener(this));
        ViewUtils.adapt(webView);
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
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        webView.setVerticalScrollBarEnabled(true);
        webView.setWebViewClient(new AboutWebViewClient(this));

        // Loading comes last so the page runs under every setting and client configured above.
        webView.loadUrl(mUrl);

    }

}
