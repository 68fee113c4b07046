/*
 * Hosts a web page for managing cards, whose url and title come from the fragment arguments.
 * onCreate stores them in a CardInfo, and onCreateView binds that to the layout, wires the back
 * button and installs PayResultWebViewClient, which pops this fragment on a result callback.
 * Backgrounds stay transparent so the previous fragment shows beneath.
 */
package com.talletia.iptvclient.android.home.managecards;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.betelcom.databinding.ManageCardsBinding;
import com.talletia.iptvclient.android.common.tools.helper.CommonUtils;
import com.talletia.iptvclient.android.home.fragments.BaseHomeFragment;

public class ManageCardsWebFragment extends BaseHomeFragment {
	static final String TAG = "ManageCardsWebFragment";
	/**
	 * Holds the page url and title; the getters return an empty string instead of null, so missing
	 * arguments read as "".
	 */
	public static class CardInfo {
		String url;
		String title;

		public CardInfo(String url, String title) {
			this.url = url;
			this.title = title;
		}

		public String getUrl() {
			return url == null ? "" : url;
		}

		public String getTitle() {
			return title == null ? "" : title;
		}
	}

	ManageCardsBinding binding;
	private CardInfo pageArgs;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Either value may be absent; CardInfo turns a null into an empty string when it is read.
		Bundle bundle = getArguments();
		String url = bundle.getString("url");
		String title = bundle.getString("title");
		pageArgs = new CardInfo(url, title);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_cards, container, false);
		binding.button.setOnClickListener(new BackClickListener(this));
		binding.setCardInfo(pageArgs);
		CommonUtils.syncCookies(_mActivity);
		binding.webView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		// Navigations go through PayResultWebViewClient, which may pop this fragment or hand the
		// URL to another app.
		binding.webView.setWebViewClient(new PayResultWebViewClient(this));
		binding.getRoot().setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.transparent));
		// The previous fragment is made visible so it shows through this page's transparent root
		// and window backgrounds.
		getPreFragment().getView().setVisibility(View.VISIBLE);
		return binding.getRoot();
	}
	@Override
	protected int getWindowBackground() {
		return ContextCompat.getColor(_mActivity, R.color.transparent);
	}

	@Override
	public boolean keyBack() {
		// Back closes this page; returning true marks the key press as handled.
		pop();
		return true;
	}

	/**
	 * Applies the web settings only when configuration is true; false leaves the view unchanged.
	 */
	public static void configureWebView(WebView webView, boolean configuration) {
		if (configuration) {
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
		}
	}

	/**
	 * Delegates to ViewUtils only when apply is true.
	 */
	public static void applyStatusBarInset(View view, boolean apply) {
		if (apply) {
			ViewUtils.applyStatusBarInset(view);
		}
	}

	public static void loadUrl(WebView webView, String url) {
		webView.loadUrl(url);
	}
}
