/*
 * Login screen fragment. It builds the username and password inputs, prefills the last non-guest
 * user name, runs a login through the LoginApi singleton and reacts to its reply. onAttach records
 * the host activity, which onCreate then needs to read the "IsInitLogin" argument and set up
 * preferences, LoginApi and the wait dialog. The reply in onLoginReturn dismisses the dialog and
 * branches on the outcome. A real user goes to post-login handling, while a guest or failure
 * resets to guest state. Every reply ends by clearing the in-progress flag and posting
 * LoginFinishedEvent. Post-login behaviour also differs between PopupActivity hosting and initial
 * login.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.fragmentlib.publicbaseclass.BaseFragment;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.iptvclient.android.MainActivityNew;
import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.ViewUtils;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.LoginFinishedEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.ExtendedConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.SingleButtonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.ConfigPopupWindow;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.download.DownloadManager;
import com.talletia.iptvclient.android.login.LoginApi;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 * 
 */
public class LoginNewFragment extends BaseFragment implements
		SingleButtonConfirmDialog.ButtonCallback, LoginApi.LoginListener {
	/**
	 * Created in onCreate, and dismissed on every login reply.
	 */
	ProgressDialog waitDialog;

	/**
	 * 注册
	 */
	private TextView registerText;

	/**
	 * 取消
	 */
	private TextView cancelText;

	/**
	 * 用户名/手机号
	 */
	EditText usernameInput;

	/**
	 * 密码
	 */
	EditText passwordInput;

	/**
	 * 用户名清除按钮
	 */
	ImageView usernameClearButton;

	/**
	 * 密码清除按钮
	 */
	ImageView passwordClearButton;

	/**
	 * 本地存储
	 */
	private AppPreference userInfo;

	/**
	 * 用户名
	 */
	String loginName;

	/**
	 * 密码
	 */
	String loginPassword;
	public static String userNameCache = "";

	/**
	 * 游客登录用户名
	 */
	private String guestName;

	/**
	 * 游客登录密码
	 */
	private String guestPassword;

	/**
	 * 登录管理实例
	 */
	private LoginApi loginManager;

	/**
	 * Set in onAttach, which runs before onCreate, so initLoginData and initProgressDialog can use
	 * it.
	 */
	Activity activity;

	/**
	 * 是否由PopupActivity启动
	 */
	private boolean launchedFromPopup = false;

	/**
	 * Read from the "IsInitLogin" argument. When true, it hides the title bar and makes a normal
	 * login disable the DownloadManager.
	 */
	private boolean initLogin = false;

	public String accountHint = "";

	private RelativeLayout usernameLayout;
	private RelativeLayout passwordLayout;

	/*************************** 重写(系统fragment生命周期实现) start **********************************/

	@Override
	public void onAttach(Activity activity) {
		// The super call must come first as part of the fragment lifecycle. The host is stored
		// next because onCreate relies on it.
		super.onAttach(activity);
		this.activity = activity;

		// Hosting by PopupActivity makes handleAfterLogin finish that activity with result 3.
		if (activity instanceof PopupActivity) {
			launchedFromPopup = true;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The flag stays false when no arguments are given or the key is missing.
			initLogin = bundle.getBoolean("IsInitLogin", false);
		}
		// Called after initLogin is read, and after onAttach has set activity.
		initLoginData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.login_new, null);
		initViews(contentView);
		return contentView;
	}

	private void initViews(View contentView) {
		registerText = (TextView) contentView.findViewById(R.id.register_txt);
		cancelText = (TextView) contentView.findViewById(R.id.login_cancel_txt);
		usernameInput = (EditText) contentView.findViewById(R.id.edtLoginUsername);
		passwordInput = (EditText) contentView.findViewById(R.id.edtLoginPassword);
		// 密码输入框 设置密码输入方式
		passwordInput.setTransformationMethod(new PasswordTransformationMethod());
		ConfigPopupWindow.initInput(activity.getApplicationContext(), usernameInput);
		usernameClearButton = (ImageView) contentView.findViewById(R.id.img_username_clear);
		passwordClearButton = (ImageView) contentView.findViewById(R.id.img_password_clear);

		ViewUtils.adaptView(cancelText);
		ViewUtils.adaptView(registerText);
		ViewUtils.adaptView(usernameInput);
		ViewUtils.adaptView(passwordInput);
		ViewUtils.adaptView(usernameClearButton);
		ViewUtils.adaptView(passwordClearButton);
		ViewUtils.adaptView(contentView.findViewById(R.id.title_rlayout));
		ViewUtils.adaptView(contentView.findViewById(R.id.title_txt));
		ViewUtils.adaptView(contentView.findViewById(R.id.title_bottom_line));
		usernameLayout = (RelativeLayout) contentView.findViewById(R.id.rl_username);
		ViewUtils.adaptView(usernameLayout);
		passwordLayout = (RelativeLayout) contentView.findViewById(R.id.rl_password);
		ViewUtils.adaptView(passwordLayout);
		// The title row is hidden during initial login.
		if(initLogin){
			contentView.findViewById(R.id.title_rlayout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are bound here, after onCreateView has created the views they attach to.
		bindListeners();

		// 如果已经登录 存储过用户名 那么填充登录框的用户名
		fillOldUserName();
	}

	/**
	 * Both branches fill the username box only for a logged-in user whose stored last name is
	 * non-empty and not the guest name "guestphone".
	 */
	private void fillOldUserName() {
		if (initLogin) {
			if (userInfo.isLoggedIn() && !TextUtils.isEmpty(userInfo.getLastUserName())) {
				if (!"guestphone".equals(userInfo.getLastUserName())) {// 游客身份不填充，如果是游客登录最后一个帐号是guestphone
					usernameInput.setText(userInfo.getLastUserName());
					Logger.debug("LoginNewFragment", "OldUserName="+userInfo.getLastUserName());
				}
			}
		} else {
			if (!userInfo.isLoggedIn() || StringUtils.isEmpty(userInfo.getLastUserName())) {
				return;
			}
			// 游客身份不填充，如果是游客登录最后一个帐号是guestphone
			if (!"guestphone".equals(userInfo.getLastUserName())) {
				usernameInput.setText(userInfo.getLastUserName());
				Logger.debug("LoginNewFragment", "OldUserName=" + userInfo.getLastUserName());
			}
		}
	}

	private void initLoginData() {
		// userInfo must be set here, because fillOldUserName and onLoginReturn read it later.
		userInfo = new AppPreference(activity);
		loginManager = LoginApi.getInstance();
		// guestName must be configured, because onLoginReturn calls equals on it.
		guestName = ConfigReader.getValue("GuestName");
		guestPassword = ConfigReader.getValue("GuestPassword");
		initProgressDialog();

		// A non-zero init code is only logged, and the screen still allows login.
		int loginCode = loginManager.init(activity.getApplicationContext());
		// 登录初始化失败
		if (loginCode != 0) {
			Logger.warn("Login", "initLogin failed");
		}
	}

	/**
	 * 等待页面Dialog初始化
	 */
	private void initProgressDialog() {
		waitDialog = new ProgressDialog(getActivity());
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		waitDialog.setTitle(this.activity.getResources()
				.getString(R.string.account_login));
		waitDialog.setMessage(this.activity.getResources().getString(
				R.string.play_activity_play_load_data));
		// An icon resource id of 0 means the dialog shows no icon.
		waitDialog.setIcon(0);

	}

	/*************************** 重写 end **********************************/

	/**
	 * 
	 * [方法描述] 绑定监听器
	 */
	private void bindListeners() {
		// Each listener gets this fragment so it can act on its views and fields.
		cancelText.setOnClickListener(new LoginNewFragmentBackClickListener(this));
		registerText.setOnClickListener(new RegisterClickListener(this));
		usernameInput.addTextChangedListener(new LoginNewFragmentUsernameTextWatcher(this));
		usernameClearButton.setOnClickListener(new LoginNewFragmentClearUsernameClickListener(this));
		passwordInput.addTextChangedListener(new LoginNewFragmentPasswordTextWatcher(this));
		passwordClearButton.setOnClickListener(new LoginNewFragmentClearPasswordClickListener(this));
	}

	/**
	 * Builds a one-button prompt for missing input. The username is trimmed but the password is
	 * not, so a password of only spaces counts as filled. When both are present, no message is
	 * set.
	 */
	final void showLoginInputDialog() {
		ExtendedConfirmDialog loginInputDialog = new ExtendedConfirmDialog(
				getActivity(),
				R.style.dialog_noframe,
				R.layout.custom_common_dialog,
				0,
				R.id.custom_dlg_title,
				R.id.custom_dlg_content,
				R.id.custom_dialog_ok,
				R.id.custom_dialog_cancel,
				new LoginNewFragmentDialogCallback(this));

		// Both empty gives the no-account tip. Only the username empty gives the no-account tip
		// for the login box. Only the password empty gives the no-password tip.
		if (TextUtils.isEmpty(usernameInput.getText().toString().trim())
				&& TextUtils.isEmpty(passwordInput.getText().toString())) {
			if (this.activity != null) {
				String text = activity.getResources().getString(R.string.mine_no_account_tip);
				loginInputDialog.setMessage(text);
			}
		} else if (TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
			if (this.activity != null) {
				loginInputDialog.setMessage(this.activity.getResources().getString(R.string.login_no_acount_tip));
			}
		} else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
			if (this.activity != null) {
				loginInputDialog.setMessage(this.activity.getResources()
						.getString(R.string.login_no_password_tip));
			}
		}
		if (this.activity != null) {
			loginInputDialog.setOkText(this.activity.getResources().getString(
					R.string.my_account_confirm));
		}
		// An empty cancel text leaves only the OK action labelled.
		loginInputDialog.setCancelText("");
	}

	/**
	 * 登录接口
	 * 
	 * @param login
	 * @param pwd
	 */
	public void doLogin(String login, String pwd) {
		// The network check runs only while attached. When detached, login goes ahead without it.
		if (getActivity() != null) {
			ConnectivityManager connMgr = (ConnectivityManager) getActivity()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();// 获取当前激活网络信息
			// When there is no active or available network, the method returns before the listener
			// is set, so no onLoginReturn follows.
			if (activeNetInfo == null || !activeNetInfo.isAvailable()) {// 网络不可用时提示并返回

				Logger.error("Login", "The network is not available.");
				AlertManager.getInstance().show(R.string.server_connect_fail);
				return;
			}
			Logger.debug("Login", "The network is available.");
		}
		// 先设置监听器再登录
		loginManager.setLoginListener(this);
		// The outcome arrives asynchronously in onLoginReturn.
		loginManager.login(login, pwd);
	}

	/**
	 * A first-login flag of "0" shows a notice with the masked user id and token. Otherwise the
	 * host context decides what happens.
	 */
	protected void handleAfterLogin(String loginName2) {
		// 判断是否为首次登陆，是则弹出提示框
		if (AppConfig.getValue("isFirstLoginFlag") != null &&
			AppConfig.getValue("isFirstLoginFlag").equals("0")) {
			ConfirmDialog confirm = new ConfirmDialog(activity);
			confirm.setTitle("");

			String content = activity.getResources().getString(R.string.first_login_hint);
			StringBuilder userId = new StringBuilder(AppConfig.getValue("UserID"));
			// For example, "0821234567" becomes "082****567", and a shorter id such as "1234"
			// becomes "123****". The id needs at least 3 characters, or replace throws.
			userId.replace(3, 7, "****");

			confirm.setContent(String.format(content, userId,
							AppConfig.getValue("transactionToken")));

			confirm.setPositiveButton(R.string.common_ok, new LoginNewFragmentExitClickListener(this, confirm));

			confirm.show();
		} else {
			// From a popup, the activity finishes with result code 3. For initial login, downloads
			// are disabled. In any other case nothing happens here.
			if (launchedFromPopup) {
				if (activity != null) {
					activity.setResult(3);
					activity.finish();
				}
			} else if(initLogin){
				DownloadManager.getInstance().setEnabled(false);
			}
		}
	}

	@Override
	public void refreshPage() {

	}

	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		return null;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {

	}

	/**
	 * Lets another screen be told after a successful non-guest login.
	 */
	public static interface RefreshListener {
		public void onRefresh();
	}
	

	/**
	 * Static, so it is shared by all instances and stays set until replaced.
	 */
	private static RefreshListener refreshListener = null;

	/** 跳转登录界面 */
	public static void startLogin(android.support.v4.app.Fragment fragment) {
		// Opens PopupActivity under the name "LoginFragment". The given fragment must be attached,
		// so that getActivity() is non-null.
		PopupActivity.start(fragment.getActivity(), "LoginFragment");
	}

	public static void setRefreshListener(RefreshListener refreshListener) {
		LoginNewFragment.refreshListener = refreshListener;
	}

	private void dismissWaitDialog() {
		// waitDialog is null only if onCreate has not run.
		if (waitDialog != null) {

			waitDialog.dismiss();
		} else {
			Logger.debug("blackTV", "m_waitDialog is null.");
		}
	}

	/**
	 * 登录监听器 回调方法
	 */
	@Override
	public void onLoginReturn(String arg0, String arg1) {
			

		Logger.debug("LoginNewFragment", "onLoginReturn:arg0=" + arg0 + ",arg1="
				+ arg1);
		Logger.debug("blackTV", "===onLoginReturn=" + arg0 + ", " + arg1);
		// Dismissed first, so the dialog closes on every outcome.
		dismissWaitDialog();

		if ("0".equals(arg0)) {
			Logger.debug("LoginNewFragment",
					"my login return : " + initLogin);

			// A stored user name that differs from the configured guest name means a real account.
			// That path gets post-login handling and the refresh, while the guest account is sent
			// back to guest state.
			if (!guestName.equals(userInfo.getUserName())) {

				Logger.debug("LoginNewFragment",
						"my login return user ");

				handleAfterLogin(loginName);
				
				if(null != refreshListener){
					refreshListener.onRefresh();
				}
			} else if (guestName.equals(userInfo.getUserName())) {
				Logger.debug("LoginNewFragment",
						"my login return guestphone ");
				resetToGuest();
			}
			// Cleared on every branch, so LoginApi no longer sees a login as running.
			loginManager.setLoginInProgress(false);

		} else {
			String errorInfo = "";
				
			// arg0 must be non-null here. One code shows the localized network message. Other
			// codes show "message(code)", for example arg1 "Wrong password" and arg0 "123" give
			// "Wrong password(123)".
			if (arg0.equals("1720000103")) {
				errorInfo = activity.getResources().getString(R.string.loginimp_network_not_available);
				AlertManager.getInstance().show(errorInfo);
			} else {
				errorInfo = arg1 + "(" + arg0 + ")";
				AlertManager.getInstance().show(errorInfo);
			}

			// A failed login clears the stored account and sets ActivityMgr's state to 0.
			resetToGuest();
			loginManager.setLoginInProgress(false);

		}
		// Posted after both outcomes, so listeners learn that the attempt has ended.
		EventBus.getDefault().post(new LoginFinishedEvent());
	}

	private void resetToGuest() {
		// The account is cleared before the state changes, so anything reacting to state 0 sees no
		// account.
		userInfo.setAccount("");
		ActivityMgr.getInstance().setState(0);
	}

	@Override
	public boolean keyBack() {
		// Removes this fragment and shows the one in base_container in the same transaction, then
		// pops the back stack. The host must be a MainActivityNew for the cast below. Returning
		// true consumes the back key.
		FragmentTransaction mFragmentTransaction = getFragmentManager()
				.beginTransaction();
		mFragmentTransaction.remove(this);
		mFragmentTransaction.show(getFragmentManager().findFragmentById(
				R.id.base_container));
		mFragmentTransaction.commit();
		getFragmentManager().popBackStack();
		((MainActivityNew) activity).postMenuOpen();
		return true;
	}
}
