/*
 * Authorizes playback of one content item through SDKAuthMgr. The constructor builds a loading
 * dialog and an OrderHintDialog whose buttons, through AuthDialogAdapter, send errorCode and
 * errorMsg to the pay callback. startAuth, or queryOrderInfo which forwards to it, checks
 * connectivity, shows the loading dialog, builds an AuthReq and hands the reply to a
 * DoAuthListener; with no network, no request is sent.
 */
package com.talletia.iptvclient.android.common.pay.auth;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.auth.SDKAuthMgr;
import com.talletia.androidsdk.service.bean.AuthReq;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderHintDialog;
import com.talletia.iptvclient.android.common.pay.AuthDoneListener;
import com.talletia.iptvclient.android.common.pay.PayCallbackHolder;
import com.talletia.iptvclient.android.common.tools.helper.CommonUtils;

/**
 * Order manager. Runs the auth request for a content; result code 5 passed
 * to the pay callback means the network is not available.
 *
 */
public class OrderDialog {

	private String authType;
	private String contentId;
	private View view;
	public interface PlaybackListener {
	};

	private Activity activity;
	private String userCode = null;
	private AuthReq authReq = null;

	OrderHintDialog orderDialog;
	private String productId;

	private AuthDoneListener authCallback;

	private ProgressDialog loadingDialog;

	private SDKAuthMgr authMgr;
	private String playMode;

	private String authFailMsg;

	/**
	 * Package-visible so AuthDialogAdapter can call it; errorCode and errorMsg below are the
	 * values that adapter reports.
	 */
	PayCallbackHolder.PayCallback payCallback;

	int errorCode;
	String errorMsg;

	private PlaybackListener authListener;



	public OrderDialog(Activity activity, String assetId, String playMode,
			PayCallbackHolder.PayCallback payCallback, PlaybackListener authListener) {
		this.activity = activity;
		authMgr = new SDKAuthMgr();
		this.payCallback = payCallback;
		this.contentId = assetId;
		this.playMode = playMode;
		this.authListener = authListener;
		authFailMsg = activity.getResources().getString(R.string.auth_fail);
		loadingDialog = new ProgressDialog(activity);
		loadingDialog.setMessage(activity
				.getString(R.string.play_activity_play_load_data));
		// The loading dialog can be neither cancelled nor touched away, so only code can dismiss
		// it.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);

		orderDialog = new OrderHintDialog(activity, new AuthDialogAdapter(this));
		authCallback = new AuthDoneAdapter(this);
	}

	/**
	 * start auth
	 */
	public void startAuth(String operateCode, String productId,
			String authType, String def, String terminalflag,
			String playTimeStr) {

		// check network
		if (CommonUtils.isNetworkAvailable(activity)) {

			loadingDialog.show();
			// if authType is null or empty, set it as "1"
			this.authType = authType;
			this.userCode = operateCode;
			this.productId = productId;
			// if no def, direct return
			if (TextUtils.isEmpty(def)) {
				Logger.e("AuthManager", "commonAuth definition is NULL");
				return;
			}
			if (StringUtils.isEmpty(authType)) {
				this.authType = "1";
			}
			// Arguments go in as product ID, user code, then the auth type, which by now is "1"
			// when none was given.
			AuthReq authReq = new AuthReq(this.productId, operateCode,
					this.authType);
			// Terminal flag and play time are set only when non-empty; empty values leave those
			// request fields unset by this code.
			if (!TextUtils.isEmpty(terminalflag)) {
				authReq.setTerminalflag(terminalflag);
			}
			if (!TextUtils.isEmpty(playTimeStr)) {
				authReq.setPlaytime(playTimeStr);
			}
			this.authReq = authReq;
			authMgr.doAuth(authReq, new DoAuthListener(this));
		} else {
			// report that the network is not available
			if (payCallback != null) {
				payCallback.payCallback(5, "net disable");
			}
		}
	}

	public void setView(View view) {
		this.view = view;
	}

	public void setAnchorView(View view) {
		// Same as setView.
		setView(view);
	}

	/** 查询订购信息，即鉴权: 栏目、节目、类型 */
	public void queryOrderInfo(String columnCode, String programCode, String authType, String def,
			String terminalflag, String playTimeStr) {
		// Note the argument order: programCode goes in as operateCode and columnCode as productId,
		// so for column C1 and program P9 the AuthReq is built with product C1 and user code P9.
		startAuth(programCode, columnCode, authType, def, terminalflag, playTimeStr);
	}
}
