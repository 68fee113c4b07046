/*
 * Intercepts each navigation in the manage-cards web view, always returning true so the view loads
 * nothing itself. A local zte callback URL is read as an order result, reported, and closes the
 * fragment. Other URLs, unless they contain rebuildsession, open in another app via ACTION_VIEW
 * while the fragment is attached, then close it.
 */
package com.talletia.iptvclient.android.home.managecards;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.url.UrlParamParser;

import java.net.URLDecoder;
import java.util.HashMap;

class PayResultWebViewClient extends WebViewClient {
	final ManageCardsWebFragment fragment;

	PayResultWebViewClient(ManageCardsWebFragment manageCardsWebFragment) {
		this.fragment = manageCardsWebFragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.info(
				fragment.TAG,
				"url is " + url);
		// Local callback URL carrying the order result from the web page
		if (url.startsWith("zte://127.0.0.1/")) {
			String paramKey = "definitions";
			String definitionStr = "";
			HashMap<String, String> params = UrlParamParser.parseQuery(url);
			if (params.containsKey(paramKey))
			{
				definitionStr = params.get(paramKey);
				try
				{
					// If decoding fails, the error is logged and the still-encoded value is kept.
					definitionStr = URLDecoder.decode(definitionStr, "UTF-8");
				}
				catch (Exception e)
				{
					Logger.error(fragment.TAG, e.getMessage());
				}
			}

			int errorCode;
			// Example: a URL ending in result=-2 gives -2 and shows the failure alert; a callback
			// matching none of the prefixes falls back to -1.
			if (url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=0")) {
				errorCode = 0;
			} else if (url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=1")) {
				errorCode = 1;
			} else if (url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=-1")) {
				errorCode = -1;
			} else if (url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=-2")) {
				errorCode = -2;
			} else {
				errorCode = -1;
			}

			// Only 0 logs success; -1, including unrecognised callbacks, is handled silently,
			// while 1 and -2 log a warning and show the pay-failure alert.
			if (errorCode == 0)
			{
				Logger.info(fragment.TAG,"order success");
			}
			else if (-1 != errorCode)
			{
				Logger.warn(fragment.TAG,"order failed");
				AlertManager.getInstance().show(R.string.pay_fail);
			}

			fragment.pop();
		} else if (!url.contains("rebuildsession") && fragment.isAdded()) {
			Logger.info(fragment.TAG,"open third party web page,url is " + url);

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			fragment.startActivity(intent);
			fragment.pop();
		}

		return true;
	}

}
