/*
 * Intercepts every navigation of the order WebView. URLs under a fixed local callback prefix carry
 * the order result and become OrderCallback calls, each followed by dismissing the fragment. URLs
 * containing rebuildsession are dropped, and any other URL is handed to an external viewer through
 * an ACTION_VIEW intent. Load errors are reported as result 1.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.order;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.tools.url.UrlParamParser;

import java.net.URLDecoder;
import java.util.HashMap;

class OrderWebViewClient extends WebViewClient{
	final OrderDialogFragment fragment;
	OrderWebViewClient(OrderDialogFragment fragment){
		super();
		this.fragment = fragment;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.debug("OrderDialogFragment", "url === " + url);

		// URLs with this prefix are never loaded; they only carry parameters such as definitions
		// and expiredtime.
		if(url.startsWith("zte://127.0.0.1/")) {
			HashMap<String, String> paramsMap = UrlParamParser.parse(url);
			String definitions = "";
			if(paramsMap.containsKey("definitions")){
				definitions = paramsMap.get("definitions");
				try {
					// For example, definitions=HD%2CSD becomes HD,SD. If decoding throws, the raw
					// value is kept.
					definitions = URLDecoder.decode(definitions, "UTF-8");
				}
				catch (Exception e) {
					Logger.warn("OrderDialogFragment", e.getMessage());
				}
			}
			
			String expiredTime = "";
			if(paramsMap.containsKey("expiredtime"))
			{
				expiredTime = paramsMap.get("expiredtime");
			}

			// The result is chosen by prefix matching. result=0 means success and is the only case
			// that passes expiredTime; result=1, -1 and -2 send an empty one. A callback URL with
			// any other type or result is ignored, and the dialog stays open.
			if (url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=0")) {
				// The callback and the dismissal both happen only when orderCallback is set.
				if(fragment.orderCallback != null) {
					fragment.orderCallback.onOrderCallBack(0, fragment.orderType, expiredTime, definitions);
					
					// dismissAllowingStateLoss lets this run even after the activity state has
					// been saved.
					fragment.dismissAllowingStateLoss();
				}
			} else if (url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=1")) {
				if(fragment.orderCallback != null) {
					fragment.orderCallback.onOrderCallBack(1, fragment.orderType, "", definitions);
					
					fragment.dismissAllowingStateLoss();
				}
			} else if (url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=-1")) {
				if(fragment.orderCallback != null) {
					fragment.orderCallback.onOrderCallBack(-1, fragment.orderType, "", definitions);
					
					fragment.dismissAllowingStateLoss();
				}
			} else if (url.startsWith("zte://127.0.0.1/webviewreturn?type=0&result=-2")) {
				if(fragment.orderCallback != null) {
					fragment.orderCallback.onOrderCallBack(-2, fragment.orderType, "", definitions);
					
					fragment.dismissAllowingStateLoss();
				}
			}
		}
		else if(!url.contains("rebuildsession"))
		{
			// A fragment that is not attached cannot start activities, so the link is dropped.
			if(!fragment.isAdded()) {
				return true;
			}
			
			Logger.debug("OrderDialogFragment", "open third party web page,url is " + url);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			fragment.startActivity(intent);
		}
		
		// Returning true for every URL keeps the WebView from loading anything itself through this
		// method. This includes rebuildsession URLs, which are neither loaded nor opened.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Any load error is reported as result 1 with empty strings and closes the fragment, again
		// only when a callback is set.
		Logger.debug("OrderDialogFragment", "errorcode is " + errorCode + "  description is " + description);
		
		if(fragment.orderCallback != null) {
			fragment.orderCallback.onOrderCallBack(1, fragment.orderType, "", "");
			
			fragment.dismissAllowingStateLoss();
		}
	}
}
