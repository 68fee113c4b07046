/*
 * Runs the app's launch screen. Once the phone-state and storage permissions are granted, it sets
 * log levels, initialises SDK singletons, clears a folder on first run and starts background
 * tasks. It then either forwards straight to MainActivityNew or fades in the logo and starts
 * network and login work. Login results arrive in onError, which records the return code and
 * either shows a forbidden message or registers the activity with FunctionHelperHolder.
 * onVersionCheckReturn opens the next screen only when that recorded code is "0", and a
 * LoginFinishedEvent finishes the splash.
 */
package com.talletia.iptvclient.android;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoplayerLogEx;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.AppContext;
import com.talletia.androidsdk.common.prefs.DlnaPrefs;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.fragmentlib.publicbaseclass.BaseClassConfig;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.SingleButtonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.image.ImageManager;
import com.talletia.iptvclient.android.common.event.ColumnSelectEvent;
import com.talletia.iptvclient.android.common.event.LoginFinishedEvent;
import com.talletia.iptvclient.android.common.event.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.function.util.BackgroundTaskManager;
import com.talletia.iptvclient.android.common.function.helper.FunctionHelperHolder;
import com.talletia.iptvclient.android.common.manager.CacheManager;
import com.talletia.iptvclient.android.common.manager.TaskScheduler;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateChecker;
import com.talletia.iptvclient.android.common.tools.netstate.NetworkStateReceiver;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.common.tools.system.FileUtils;
import com.talletia.iptvclient.android.launcher.LauncherPageActivity;
import com.talletia.iptvclient.android.login.LoginManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Splashscreen extends Activity implements
		FunctionHelperHolder.FunctionHelper, LoginManager.ErrorCallback{
	AnimatorSet animatorSet;
	ObjectAnimator logoAnimator;
	
	private RelativeLayout progressLayout;
	ProgressBar progressBar;
	ImageView logoView;
	Intent nextIntent;
	
	LinearLayout retryLayout;
	private TextView exitButton;
	private TextView retryButton;
	private TextView exitNoWifiButton;
	
	/**
	 * Video id read from the launching URI's "videoid" query parameter and forwarded to the next
	 * activity as the "pcode" extra; it stays empty when the intent carries no data.
	 */
	private String pcode = "";
	/**
	 * Set from the "TvAlert_reminder" extra. When true, the launching intent's extras are copied
	 * onto the intent for MainActivityNew.
	 */
	private boolean fromReminder = false;
	TextView rootHintView ;
	TextView rootHintView2 ;
	private ProgressDialog waitingDialog;
	/**
	 * Created and registered on the application context by registerNetworkReceiver, and null until
	 * StartupTask runs. onDestroy unregisters it only when it is non-null.
	 */
	private BroadcastReceiver connectivityReceiver = null;
	private AppPreference preference;
	
	private BaseApp app;
	LoginManager loginManager;
	
	public Splashscreen self;
	private String guestName;
	private String guestPassword;
	boolean startupDone = false;
	/**
	 * Volatile, so the true value written in onDestroy on the main thread is visible to any other
	 * thread that reads it.
	 */
	volatile boolean mFinishProgressBar = false;
	
	/**
	 * Result of the last onError call. launchNextActivity passes the code on as the
	 * "loginreturncode" extra.
	 */
	private String loginReturnCode = "";
	private String loginMessage = "";
	boolean loginForbidden = false;
	Boolean ipGeoBlocked = false;
	/**
	 * Handler and runnable both hold this activity. onDestroy removes every pending callback and
	 * message from the handler.
	 */
	Handler handler=new SplashProgressHandler(this);

	Runnable networkRunnable = new SplashProgressRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BaseClassConfig.getInstance().setMode(1);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		app = BaseApp.getInstance();
		// With all permissions already held, initApp runs now; otherwise it runs later from
		// onRequestPermissionsResult.
		checkPermissions();
	}

	public void checkPermissions() {
		// If any one of the three permissions is missing, all three are requested together under
		// request code 1.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},1);
		} else {
			Logger.debug("Splashscreen", "has permission");
			initApp();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode){
			case 1:
				// Needs at least three results, with the first three granted in the order they
				// were requested. A denial, or a cancelled request with an empty result array,
				// shows a toast and closes the splash.
				if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
					initApp();
				} else {
					Toast.makeText(this, "App must has permission!", Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
		}
	}

	private void initApp() {
		preference = new AppPreference(this);
		// Level mapping: "1" is debug and is also applied to Logger and the ExoPlayer log, "2" is
		// info, "3" is warning and "4" is error. An empty or any other value leaves log levels
		// unchanged.
		String level = preference.getLogLevel();
		if (!TextUtils.isEmpty(level))
		{
			if ("1".equals(level))
			{
				AppContext.setLogLevel(Logger.LogLevel.TYPE_LOG_LEVEL_DEBUG);
				Logger.setLogLevel(Logger.LogLevel.TYPE_LOG_LEVEL_DEBUG);
				ExoplayerLogEx.setLogLevel(ExoplayerLogEx.LogLevelType.TYPE_LOG_LEVEL_DEBUG);
			}
			else if ("2".equals(level))
			{
				AppContext.setLogLevel(Logger.LogLevel.TYPE_LOG_LEVEL_INFO);
			}
			else if ("3".equals(level))
			{
				AppContext.setLogLevel(Logger.LogLevel.TYPE_LOG_LEVEL_WARNING);
			}
			else if ("4".equals(level))
			{
				AppContext.setLogLevel(Logger.LogLevel.TYPE_LOG_LEVEL_ERROR);
			}
		}
		// These singletons are set up before the isTaskRoot check, so they run even when this
		// instance finishes right away.
		AppContext.init(getApplicationContext(), null);
		ImageManager.getInstance().init(getApplicationContext(), null);
		NetworkStateReceiver.register(getApplicationContext());
		DeviceUtils.getInstance().init(getApplicationContext());
		ConfigReader.init(getApplicationContext());

		SharedPreferences sp = getSharedPreferences(
				"need_clear_download_file", 0);
		// Defaults to true, so the first run deletes the IPTV folder on external storage. The flag
		// is committed false before the delete, so the delete runs at most once.
		Boolean isFirst = sp.getBoolean("need_clear", true);
		if (isFirst) {
			sp.edit()
					.putBoolean("need_clear", false)
					.commit();
			String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File fdinstall = new File(sdcardPath + "/IPTV/");
			FileUtils.deleteFile(fdinstall);
		}

       if(app != null && !app.isDebuggable()) {
		   CacheManager.getInstance().init(getApplicationContext());
       }

		//start background tasks
		BackgroundTaskManager.getInstance().start();
		
		// A splash that is not the root of its task finishes at once and skips all of the UI and
		// login work below.
		if (!isTaskRoot()) {
			finish();
		} else {
			// EventBus throws when the same subscriber registers twice, hence the check.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
			progressLayout = (RelativeLayout) findViewById(R.id.progressbar_rl);
			progressBar = (ProgressBar)findViewById(R.id.progressbar);
			logoView = (ImageView)findViewById(R.id.logo);
			Glide.with(getApplicationContext()).load(Integer.valueOf(R.drawable.logo_splash)).into(logoView);

			retryLayout = (LinearLayout) findViewById(R.id.ll_exit_or_retry);
			exitButton =(TextView) findViewById(R.id.exitapp);
			retryButton =(TextView) findViewById(R.id.retryapp);
			rootHintView =(TextView) findViewById(R.id.is_root);
			rootHintView2 =(TextView) findViewById(R.id.is_root2);
			exitNoWifiButton = (TextView) findViewById(R.id.exitapp_nowifi);
			
			ViewUtils.adapt(progressBar);
			// On a device detected as rooted, only the hint is shown; no login, services or
			// navigation start.
			if (isDeviceRooted()) {
				rootHintView.setVisibility(View.VISIBLE);
				rootHintView.setText(R.string.device_has_root);
			}
			else
			{
				loginManager = LoginManager.getInstance(getApplicationContext());
				guestName = DlnaPrefs.getValue("GuestName");
				guestPassword = DlnaPrefs.getValue("GuestPassword");
				self = this;
			
				if (getIntent() != null) {
					Uri uri = getIntent().getData();
					if (null != uri) {
						pcode = uri.getQueryParameter("videoid");
					}
					fromReminder = getIntent().getBooleanExtra("TvAlert_reminder", false);
				}
				Logger.debug("useetv", " Splashscreen  strPcode  " +pcode);
				// In ActivityMgr states 2 and 5 the splash is skipped. MainActivityNew starts in a
				// cleared task with pcode and the reminder extras, and this activity finishes. Any
				// other state runs the logo fade and initServices.
				if (2 != ActivityMgr.getInstance().getState()&& 5 != ActivityMgr.getInstance().getState())
				{
					exitButton.setOnClickListener(new ExitClickListener(this));
					retryButton.setOnClickListener(new RetryClickListener(this));

					ViewUtils.adapt(logoView);
					logoView.setAlpha(0);
					logoAnimator = ObjectAnimator.ofFloat(logoView, "alpha", 0,1).setDuration(1500);
					animatorSet = new AnimatorSet();
					animatorSet.play(logoAnimator);
					animatorSet.start();
					  
					initServices();

				} else {
	                Logger.debug("AndroidSDK", "finish ,INT_STATUS_LOGIN_LOGINED " + ActivityMgr.getInstance().getState());
	 				Intent intent = new Intent(this, MainActivityNew.class);
					 if(!StringUtils.isEmpty(pcode)) {
						 intent.putExtra("pcode", pcode);
					 }
					if (fromReminder) {
						intent.putExtras(getIntent().getExtras());
						intent.putExtra("TvAlert_reminder", fromReminder);
					}
					// CLEAR_TASK together with NEW_TASK removes every activity already in the
					// task, so MainActivityNew becomes its only activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	 				startActivity(intent);
					finish();
				}
			}
	   
		}
	}

	final void initServices() {
		// The network runnable gets its own thread only when a network is available. The scheduler
		// and StartupTask start either way.
		if(NetworkStateChecker.isNetworkAvailable(getApplicationContext())) {
			new Thread(networkRunnable).start();
		}
		
		TaskScheduler scheduler = TaskScheduler.getInstance();
		scheduler.init(getApplicationContext());
		scheduler.start();
		startStartupTask();
	}

	@Subscribe
	public void onEventMainThread(LoginFinishedEvent event) {
		if (this != null && !this.isFinishing()) {
			finish();
		}
	}
	
	@Subscribe
	public void onEventMainThread(ColumnSelectEvent event){
		// This code is handled as login forbidden: the hint replaces the progress and retry views,
		// and loginForbidden is set. Any other code registers this activity as the function
		// helper.
		if ("70116117".equals(event.getCode())) {
			rootHintView = (TextView) findViewById(R.id.is_root);
			rootHintView.setVisibility(View.VISIBLE);
			rootHintView.setText(R.string.login_forbidden);
			retryLayout.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			loginForbidden = true;
		}
		else {
			FunctionHelperHolder.getInstance().register(this, this);
		}
	}

	private void startStartupTask() {
		// StartupTask's onPreExecute runs on the calling thread before execute returns, so the
		// connectivity receiver is registered here. The task's background and post steps add no
		// further work.
		new StartupTask().execute();
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephonyManager.getSimOperator();
		Logger.debug("blackTV", operator);
	}

	private void launchNextActivity() {

		// The launcher page is chosen only on the first launch when BaseApp.smartHomeVersion is 1.
		// The preference flags written here send later launches to MainActivityNew.
		if( preference.isFirstLaunch() && (BaseApp.smartHomeVersion == 1) ) {
			Logger.debug("Splashscreen",   "this is the first launcher"  );

			nextIntent = new Intent(Splashscreen.this, LauncherPageActivity.class);
			preference.setFirstLaunch(false);
			preference.setLauncherShown(true);
			preference.setGuideShown(true);
			preference.setAutoLogin(true);
		} else {

			Logger.debug("Splashscreen",   "start LoginDefaultActivity   preference"+preference.getUsername()  );
			nextIntent = new Intent(Splashscreen.this, MainActivityNew.class);
			// Reminder launches copy all of the original extras and add the flag under "reminder".
			if (fromReminder) {
				Bundle bundle = getIntent().getExtras();
				nextIntent.putExtras(bundle);
				nextIntent.putExtra("reminder", fromReminder);
			}
			if(!StringUtils.isEmpty(pcode)){
				nextIntent.putExtra("pcode", pcode);
			}

		}

		Logger.debug("Splashscreen",   "===returncode0===="+loginReturnCode);
		// Added on both branches, so the next screen always receives the last recorded code. The
		// splash itself is not finished here.
		nextIntent.putExtra("loginreturncode", loginReturnCode);
		dismissWaitingDialog();
		startActivity(nextIntent);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		mFinishProgressBar = true;
		handler.removeCallbacksAndMessages(null);

		// Undoes the registrations made during startup: the function helper, EventBus and, only if
		// StartupTask created it, the connectivity receiver.
		FunctionHelperHolder.getInstance().unregister();
		EventBus.getDefault().unregister(this);
		if (connectivityReceiver != null) getApplicationContext().unregisterReceiver(connectivityReceiver);
		Logger.debug("Splashscreen", "Spashscreen destroyed");
		super.onDestroy();
	}
	

	 /**
	  * Inner task bound to this activity; only onPreExecute does any work.
	  */
	 class StartupTask extends AsyncTask<Void, Void, Void>
	 {
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			registerNetworkReceiver();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			return null;
		}

		@Override
		protected void onPostExecute(Void data)
		{
			super.onPostExecute(data);
		}
		

	 }

	@Override
	public void onVersionCheckReturn()
	{
		Logger.debug("Splashscreen", "onVerisonUpgradeReturn back");
		// Only a login recorded as "0" by onError continues. The event is posted sticky, so
		// subscribers that register afterwards still receive the latest login result.
		if (loginReturnCode.equals("0")) {
			launchNextActivity();
			LoginReturnEvent event = new LoginReturnEvent();
			event.setReturnCode(loginReturnCode);
			event.setReturnMessage(loginMessage);
			EventBus.getDefault().postSticky(event);
		}

	}
	
	@Override
	public void onBackPressed() {
		((BaseApp)this.getApplication()).onTerminate();
		super.onBackPressed();
	}
	
	public static boolean isDeviceRooted() {
		// && binds tighter than ||, so the device counts as rooted when either su path both exists
		// and passes hasSuBinary.
		return new File("/system/bin/su").exists() && hasSuBinary("/system/bin/su") || new File("/system/xbin/su").exists() && hasSuBinary("/system/xbin/su") ;
	}
	
	// reads the 4th character of the "ls -l" output (owner execute / setuid flag)
	private static boolean hasSuBinary(String suABSPath) {
		// For ls output like "-rwsr-xr-x", index 3 is 's' and the result is true; for "-rw-r--r--"
		// it is '-' and the result is false. No output line, a line shorter than 4 characters or
		// an IOException also gives false. The process and reader are released in finally.
		Process process = null;
		BufferedReader reader = null;
		try {
			process = Runtime.getRuntime().exec("ls -l " + suABSPath);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String str = reader.readLine();
			if (str != null && str.length() >= 4) {
				char flag = str.charAt(3);
				return flag == 's' || flag == 'x';
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(process != null){
				process.destroy();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	@Override
	public Resources getResources() {
		// Every call applies a freshly defaulted Configuration to the returned Resources, so
		// lookups through this activity resolve against those defaults.
		Resources resources = super.getResources();
			Configuration configuration = new Configuration();
			configuration.setToDefaults();
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		return resources;
	}

	private void registerNetworkReceiver() {
		connectivityReceiver = new NetworkStateReceiver2(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		intentFilter.setPriority(1000);
		getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
		// Without a connection right after registration, startup stops here: MainActivityNew is
		// opened and the splash finishes.
		if(!NetworkStateChecker.isNetworkConnected(getApplicationContext())) {
			startActivity(new Intent(this, MainActivityNew.class));
			finish();
		}
	}


	final void autoLogin(){
		// A real-user login needs auto-login enabled, a non-empty stored username and password,
		// and a username that differs from the guest name; the username is sent lower-cased.
		// Otherwise the guest credentials from DlnaPrefs are used.
		if (preference.isAutoLogin() && !StringUtils.isEmpty(preference.getUsername()) && !StringUtils.isEmpty(preference.getPassword()) && !preference.getUsername().equals(guestName)) {
			Logger.debug("Splashscreen", "real user login");
			preference.setRealUserLogin(true);
			requestLogin(preference.getUsername().toLowerCase(), preference.getPassword());
		}
		else
		{
			Logger.debug("Splashscreen", "guest user login");
			requestLogin(guestName, guestPassword);
		}
	}
	/**
	  *@desc  : 请求登录
	 * @param username
	 * @param password
	 **/
	protected void requestLogin(String username, String password){
		Logger.debug("Splashscreen", "requestLogin:username=" + username);
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no available active network the request is dropped and no callback follows. Real
		// and guest logins both go through requestGuestLogin, with this activity as the error
		// callback.
		if (info != null && info.isAvailable()) {
			loginManager.setErrorCallback(this);
            loginManager.requestGuestLogin(username, password);
		}
	}
	
	@Override
	public void onError(String code, String errMessage)
	{
		Logger.debug("Splashscreen", "splashscreen on login return");
		
		// Stored before branching, so onVersionCheckReturn and launchNextActivity see this result
		// later.
		loginReturnCode = code;
		loginMessage = errMessage;
		if ("70116117".equals(loginReturnCode))
		{
			rootHintView = (TextView) findViewById(R.id.is_root);
			rootHintView.setVisibility(View.VISIBLE);
			rootHintView.setText(R.string.login_forbidden);
			retryLayout.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		else
		{
			Logger.debug("Splashscreen", "preference.getUsername() = " + preference.getUsername());
			// For a non-guest stored username, an iplimitflag property of "1" shows the forbidden
			// dialog, sets ipGeoBlocked and hides the progress. Every other case registers this
			// activity as the function helper.
			if (!guestName.equals(preference.getUsername()))
			{
				String property = AccountManager.getInstance().getProperty("iplimitflag");
				if("1".equals(property)) {
					Logger.debug("Splashscreen", "IP GEOBLOCK");
					showLoginForbiddenDialog(Splashscreen.this.getApplicationContext().getResources().getString(R.string.login_forbidden));
					ipGeoBlocked = true;
					progressLayout.setVisibility(View.GONE);
					rootHintView.setVisibility(View.GONE);
				}
				else {
					FunctionHelperHolder.getInstance().register(this, this);
				}
			}
			else {
				FunctionHelperHolder.getInstance().register(this, this);
			}
		}
	}

	private void showLoginForbiddenDialog(String message) {
		// The dialog's button is wired to a SplashLayoutCallback holding this activity; this
		// method then sets the message and button text.
		SingleButtonConfirmDialog dialog = new SingleButtonConfirmDialog(this, R.style.FullScreenDialog, R.layout.common_singlebutton_dialog, 0, R.id.common_confirm_dlg_content, R.id.more_logout_dialog_ok, new SplashLayoutCallback(this));
		dialog.setMessage(message);
		dialog.setButtonText(getResources().getString(R.string.ok));
	}
	
	final void showWaitingDialog() {
        waitingDialog = new ProgressDialog(this);
        waitingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitingDialog.setMessage(this.getApplicationContext().getResources().getString(R.string.play_activity_play_load_data));
        waitingDialog.setIcon(0);
        waitingDialog.show();
	}
	
	private void dismissWaitingDialog() {
		// Only a dialog that exists and is showing is dismissed; otherwise the call just logs.
		if (null != waitingDialog && waitingDialog.isShowing()) {
			waitingDialog.dismiss();
		} else {
			Logger.info("Splashscreen", "mWaitingProgressDia is null.");
		}
	}

}
