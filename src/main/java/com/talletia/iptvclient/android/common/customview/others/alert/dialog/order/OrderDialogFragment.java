/*
 * Shows an ordering web page inside a dialog and reports the outcome to an OrderCallback. In
 * lifecycle order, onAttach keeps the context, and onCreate turns the argument Bundle into a query
 * URL together with the account's portal address, session, user info and device id. onCreateView
 * then sets up the WebView, and onActivityCreated loads the URL. OrderWebViewClient watches
 * navigation and reads the package-visible orderCallback and orderType fields to report results
 * and close the fragment.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;

import java.net.URLEncoder;

public class OrderDialogFragment extends DialogFragment
{
	private WebView webView;

	OrderCallback orderCallback;
	
	private Context context;
	
	private String url;
	
	/**
	 * Read from the "ordertypel" argument and sent back unchanged in every callback.
	 */
	String orderType;//本次订购的订购类型
	
	@Override
	public void setStyle(int style, int theme)
	{
		// The theme argument is ignored: every call keeps the caller's style but applies
		// R.style.dialog_graybackgraound.
		super.setStyle(style, R.style.dialog_graybackgraound);
	}
	
	public OrderDialogFragment()
	{
		super();
	}
	
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Kept for buildOrderUrl, which needs it for the device id during onCreate. The framework
		// attaches the fragment before creating it, so the context is set in time.
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		
		// Without arguments, url stays null and nothing is read.
		if(bundle != null) {
			url = buildOrderUrl(bundle);
			// Appended outside buildOrderUrl, so if the builder failed this fragment is the whole
			// url. A missing contentcode key is concatenated as the text null.
			url += "&showcontentcode=" + bundle.getString("contentcode");
			Logger.debug("OrderDialogFragment", "url is " + url);
			
			orderType = bundle.getString("ordertypel");
		}
	}

	/**
	 * Adds the parameters in a fixed order, with bundle values defaulting to empty strings. Only
	 * the program name, product name and product description are URL-encoded as UTF-8; all other
	 * values are appended as given. Any exception, such as a non-numeric fee, is logged and an
	 * empty string is returned.
	 */
	private String buildOrderUrl(Bundle bundle) {
		String result = "";
		try {

			StringBuffer url = new StringBuffer(AccountManager.getInstance().getPortalUrl());
			url.append("web_portal.jsp;");
			// The session id goes into the path as jsessionid and again later as the sessionid
			// query parameter.
			url.append("jsessionid=").append(AccountManager.getInstance().getSessionId());
			url.append("?usercode=").append(AccountManager.getInstance().getUserInfo("UserCode"));
			url.append("&programcode=").append(bundle.getString("programcode", ""));
			url.append("&columncode=").append(bundle.getString("columncode", ""));
			url.append("&definition=").append(bundle.getString("definition", ""));
			url.append("&contenttype=").append(bundle.getString("contenttype", ""));
			url.append("&telecomcode=").append(bundle.getString("telecomcode", ""));
			url.append("&terminalflag=").append("2");
			url.append("&showpurchasetype=").append(bundle.getString("ordermode", ""));
			url.append("&sessionid=").append(AccountManager.getInstance().getSessionId());
			url.append("&deviceid=").append(DeviceIdUtil.getDeviceId(context));
			url.append("&terminalip=").append(AccountManager.getInstance().getUserInfo("UserIP"));
			
			// pagetype defaults to 0 when it is absent or empty.
			if(TextUtils.isEmpty(bundle.getString("pagetype"))){
				url.append("&pagetype=").append("0");
			}else{
				url.append("&pagetype=").append(bundle.getString("pagetype"));
			}
			
			
			// These five flags are added only when present and non-empty.
			if(!TextUtils.isEmpty(bundle.getString("isContinue")))
				url.append("&isContinue=").append(bundle.getString("isContinue"));
			
			if(!TextUtils.isEmpty(bundle.getString("continuepaytype")))
				url.append("&continuepaytype=").append(bundle.getString("continuepaytype"));
			
			if(!TextUtils.isEmpty(bundle.getString("thirdpartcode")))
				url.append("&thirdpartcode=").append(bundle.getString("thirdpartcode"));
			
			if(!TextUtils.isEmpty(bundle.getString("isCreditOrder")))
				url.append("&isCreditOrder=").append(bundle.getString("isCreditOrder"));
			
			if(!TextUtils.isEmpty(bundle.getString("isfree")))
				url.append("&isfree=").append(bundle.getString("isfree"));
			
			url.append("&productcode=").append(bundle.getString("productcode", ""));
			
			String productname = bundle.getString("productname", "");
			String programname = bundle.getString("programname", "");
			
			programname = URLEncoder.encode(programname, "UTF-8");
			url.append("&showprogramname=").append(programname);
			Logger.debug("OrderDialogFragment", "programname is " + programname);
			
			productname = URLEncoder.encode(productname, "UTF-8");
			url.append("&productname=").append(productname);
			
			url.append("&productdesc=").append(URLEncoder.encode(bundle.getString("productdesc", ""), "UTF-8"));
			
			// An empty fee is sent empty; any other fee is scaled below.
			String fee = bundle.getString("fee", "");
			
			url.append("&istrailer=").append(bundle.getString(" istrailer", "0"));
			
			//fee按配置的费率系数换算
			if(!TextUtils.isEmpty(fee)){
				double feeValue = Double.parseDouble(fee);
				
				String feeRateStr = AccountManager.getInstance().getConfig("feeRate");

				int feeRate = 1;
				if (!TextUtils.isEmpty(feeRateStr)) {
					// A feeRate config that is not an integer makes parseInt throw, which leaves
					// the whole url empty.
					feeRate = Integer.parseInt(feeRateStr);
				}
				
				// The int cast truncates the product toward zero. For example, fee 12.5 with
				// feeRate 100 gives 1250, fee 12.345 gives 1234, and with no feeRate config 12.5
				// becomes 12.
				fee = String.valueOf((int) (feeValue * feeRate));
			}
			
			url.append("&fee=").append(fee);
			url.append("&purchasetype=").append(bundle.getString("purchasetype", ""));

			result = url.toString();
		} catch (Exception e) {
			Logger.error("OrderDialogFragment", e.getMessage());
		}

		return result;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Dims what lies behind the dialog to half.
		getDialog().getWindow().setDimAmount(0.5f);

		// Requested here, before the fragment's view becomes the dialog content, because window
		// features must be requested before content is set.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		View orderView = inflater.inflate(R.layout.order_by_web_dialog, container, false);

		initWebView(orderView);
		
		return orderView;
	}

	private void initWebView(View parentView) {
		webView = (WebView) parentView.findViewById(R.id.webview_order);
		// JavaScript and DOM storage are enabled for the ordering page, and scripts may open
		// windows on their own.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// The background is fully transparent, so the dialog's own backdrop shows around the page.
		webView.setBackgroundColor(0x00000000);
		webView.getBackground().setAlpha(0);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDomStorageEnabled(true);
		// OrderWebViewClient is what turns the result callback URLs into OrderCallback calls.
		webView.setWebViewClient(new OrderWebViewClient(this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView, so webView exists; url is whatever onCreate produced.
		webView.loadUrl(url);
	}
	
	@Override
    public void onStart()
    {
        super.onStart();
    }
	
	/**
	 * OrderWebViewClient neither calls back nor dismisses the dialog while this is null.
	 */
	public void setOrderCallback(OrderCallback orderCallback)
	{
		this.orderCallback = orderCallback;
	}

	public interface OrderCallback
	{
		/**
		 * callbackType is 0 for success with an expiredTime, and 1, -1 or -2 for the page's other
		 * results, with an empty expiredTime. After a load error it is 1, with both strings empty.
		 */
		void onOrderCallBack(int callbackType, String orderType, String expiredTime, String definitions);
	}

	public enum OrderType
	{
		Order, // 订购
		Play // 观看
	}

	// 其他调用名
	public void setOrderListener(OrderCallback orderCallback)
	{
		// All three aliases write the same field, so the last call wins.
		setOrderCallback(orderCallback);
	}

	public void setResultListener(OrderCallback orderCallback)
	{
		setOrderCallback(orderCallback);
	}

	public void setOrderSuccessCallback(OrderCallback orderCallback)
	{
		setOrderCallback(orderCallback);
	}
}
