/*
 * Hosts the app's main screen: a slide-out account menu over a fragment container, plus the
 * handling for login, session expiry, DLNA device reconnection, push and TV-alert intents, and
 * live-channel playback. onCreate first checks the app status and restarts from the splash screen
 * if the process was rebuilt; otherwise it registers with EventBus, builds the menu, posts
 * LoginFinishedEvent and loads MainFragment. Most navigation arrives as EventBus events whose
 * handlers add or replace fragments. Playback starts with playReminderTv, which asks the channel
 * manager for channel details. startPlayTv stores the result in channelList, which
 * applyAuthorization updates and playChannel reads to fill the player bundle. reLoginInProgress is
 * shared between the session-expiry handler, onError and loginReturnEvent so that only one
 * re-login runs at a time.
 */
package com.talletia.iptvclient.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.cast.bean.Device;
import com.talletia.androidsdk.util.DateUtil;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.common.config.ConfigProperties;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.publicbaseclass.AppStatusManager;
import com.talletia.fragmentlib.publicbaseclass.MainFragment;
import com.talletia.iptvclient.android.DLNA.DlnaManager;
import com.talletia.iptvclient.android.DLNA.DlnaUtil;
import com.talletia.iptvclient.android.account.AccountPlaceholder;
import com.talletia.iptvclient.android.account.MyAccountFragment;
import com.talletia.iptvclient.android.app.BaseApp;
import com.talletia.iptvclient.android.authcode.view.AuthcodeDialogFragment;
import com.talletia.iptvclient.android.bookmark.fragment.BookMarkNewFragment;
import com.talletia.iptvclient.android.childlock.fragment.ParentalControlFragment;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.event.ActivityResultEvent;
import com.talletia.iptvclient.android.common.event.DialogResultEvent;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.common.event.FullScreenEvent;
import com.talletia.iptvclient.android.common.event.LoginFinishedEvent;
import com.talletia.iptvclient.android.common.event.UserNameUpdateEvent;
import com.talletia.iptvclient.android.common.event.login.GuestLoginEvent;
import com.talletia.iptvclient.android.common.event.login.LoginRequestEvent;
import com.talletia.iptvclient.android.common.event.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.event.login.LogoutEvent;
import com.talletia.iptvclient.android.common.event.login.MainThreadEvent;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;
import com.talletia.iptvclient.android.common.event.reminder.ReminderEvent;
import com.talletia.iptvclient.android.common.event.reminder.TvAlertEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialogHelper;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.ConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.PushMessageDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.TvAlertDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.order.OrderDialogFragment;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.framelayout.SlideMenuLayout;
import com.talletia.iptvclient.android.common.function.user.UserInfoFetcher;
import com.talletia.iptvclient.android.common.function.util.BackgroundTaskManager;
import com.talletia.iptvclient.android.common.javabean.channel.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.time.DateParser;
import com.talletia.iptvclient.android.common.tools.helper.DeviceUtils;
import com.talletia.iptvclient.android.download.fragment.DownloadNewFragment;
import com.talletia.iptvclient.android.download.fragment.DownloadSetFragment;
import com.talletia.iptvclient.android.download.service.DownloadNotifyService;
import com.talletia.iptvclient.android.faq.Faqfragment;
import com.talletia.iptvclient.android.favorite.fragment.FavoriteNewFragment;
import com.talletia.iptvclient.android.login.LoginManager;
import com.talletia.iptvclient.android.login.fragments.LoginNewSouthAfricaFragment;
import com.talletia.iptvclient.android.order.fragment.ConsumptionHistoryFragment;
import com.talletia.iptvclient.android.order.fragment.PackageFragment;
import com.talletia.iptvclient.android.order.fragment.SubscriptionFragment;
import com.talletia.iptvclient.android.player.launcher.PlayerLauncher;
import com.talletia.iptvclient.android.player.launcher.PlayerStopEvent;
import com.talletia.iptvclient.android.player.model.PlayParams;
import com.talletia.iptvclient.android.tv.fragment.DetilTvNewFragment;
import com.talletia.iptvclient.android.vod.fragments.DetailSeriesFragment;
import com.talletia.iptvclient.android.webview.WebViewFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LoginManager.ErrorCallback so a failed re-login started from the session-expiry
 * handler reaches onError, which clears reLoginInProgress.
 */
public class MainActivityNew extends SupportActivity implements LoginManager.ErrorCallback, Serializable {
    /**
     * The pending* fields are static, so they belong to the class rather than to one activity
     * instance; onRestart reads pendingPlayType to reopen a series or TV detail and then clears
     * them.
     */
    public static String pendingProgramCode = "";
    public static String pendingPlayType = "";
    public static String pendingColumnCode = "";
    /**
     * Static and created in initViews; onBackPressed and closeMenuIfOpen check it for null, but
     * closeSlideMenu does not.
     */
    public static SlideMenuLayout slideMenu;
    boolean passwordSentToPhone = false;
    private boolean playbackFlag = false;
    private boolean secondaryFlag = false;
    ArrayList<ChannelDetail> channelDetails = new ArrayList<ChannelDetail>();
    private ImageView accountPhoto;
    private RelativeLayout accountLayout;
    private RelativeLayout myProfileLayout;
    private RelativeLayout subscriptionLayout;
    private RelativeLayout favoriteLayout;
    private RelativeLayout parentalControlLayout;
    private RelativeLayout downloadLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout manageCardsLayout;
    private RelativeLayout logoutLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout packageLayout;
    private RelativeLayout discountLayout;
    private RelativeLayout consumptionHistoryLayout;
    private RelativeLayout remoteLayout;
    private RelativeLayout askSidLayout;
    private RelativeLayout rcLayout;
    private RelativeLayout emailLayout;
    private ProgressDialog waitingDialog;

    TextView accountText;
    private StateListener actionListener = null;
    private ActionListener stateListener = null;
    /**
     * Time of the last operation isRateLimited accepted; it starts at 0, so the first check always
     * passes.
     */
    private long lastOperationTime = 0;
    private static final String TAG = "MainActivityNew";
    /**
     * The only request code onActivityResult passes on as an ActivityResultEvent; any other result
     * is dropped.
     */
    private static final int REQUEST_RECORDE_REFRESH = 5;
    /**
     * Copied from the "loginreturncode" launch extra only when that extra is non-empty; otherwise
     * it stays "".
     */
    private String loginReturnCode = "";
    /**
     * Created by startDlnaSearch and removed in onDestroy only when the signed-in user is not the
     * configured guest.
     */
    private DlnaManager.DlnaDeviceListener dlnaListener = null;
    /**
     * Wraps this activity; onCreate hands it to BaseApp so the application object can post
     * messages here.
     */
    public Handler mainHandler = new MainHandler(this);
    /**
     * Time of the last back press that showed the exit prompt; handleBackExit compares it against
     * a two-second window.
     */
    private long lastBackPressTime;
    /**
     * Set from the "mydownload" extra on each new intent; onResume opens the download list when it
     * equals "mydownload".
     */
    private String downloadTarget = "";
    private ConfirmDialog loginFailedDialog = null;
    private BroadcastReceiver receiver = null;
    private boolean unusedFlagW = false;
    /**
     * Read from the launch intent in onCreate and cleared after the reminder channel has been
     * played on a successful login.
     */
    private boolean tvReminderPending = false;
    /**
     * Stops a second session-expired event from starting another login while one is running;
     * onError and loginReturnEvent reset it.
     */
    private boolean reLoginInProgress = false;
    LoginManager loginManager;
    /**
     * The guest credentials come from ConfigProperties in onCreate and stay null until then.
     */
    private String guestName;
    private String guestPassword;
    /**
     * userSession is built on the activity and pushSettings on the application context; both are
     * AppPreference instances.
     */
    AppPreference userSession;
    AppPreference pushSettings;
    /**
     * Reused while it is showing, so repeated TV alerts update one dialog instead of stacking new
     * ones.
     */
    private TvAlertDialog pushMessageDialog = null;
    private Context appContext = null;
    private Tracker analyticsTracker;
    private AppEventsLogger facebookLogger;
    /**
     * Both texts are loaded once in onCreate and passed to every authcode dialog.
     */
    private String forgetPasswordHint;
    private String findParentalPasswordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A status of -1 sends the user back through the splash screen; super.onCreate must still
        // run first, because Android throws if an activity finishes from onCreate without calling
        // through to super.
        if (-1 == AppStatusManager.getInstance().getAppStatus()) {
            Logger.info("ErrCode", "AppStatusManager.getInstance().getAppStatus() == -1");
            super.onCreate(savedInstanceState);
            Intent intent = new Intent(MainActivityNew.this, Splashscreen.class);
            // NEW_TASK together with CLEAR_TASK drops the current task, so the splash screen
            // starts in a fresh task and this activity is not left underneath it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        appContext = getApplicationContext();
        findParentalPasswordText = getApplicationContext()
                .getString(R.string.authcode_find_parental_password);
        forgetPasswordHint = getApplicationContext()
                .getString(R.string.authcode_dialog_hint_forget_password);
        BaseApp app = (BaseApp) getApplicationContext();
        analyticsTracker = app.getTracker();
        // The application id is set before sdkInitialize, and the event logger is created only
        // after initialization.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(getApplicationContext());
        facebookLogger = AppEventsLogger.newLogger(getApplicationContext());
        pushSettings = new AppPreference(getApplicationContext());
        // The design size is set before init and before every scaleView call made below and in
        // initViews.
        ViewUtils.setDesignSize(480, 800);
        ViewUtils.init(this);
        // greenrobot EventBus throws if the same subscriber registers twice, so registration
        // happens only when it has not already been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("loginreturncode"))) {
            loginReturnCode = getIntent().getStringExtra("loginreturncode");
        }

        // Done before initViews so that messages sent to the application can already reach this
        // activity while the UI is being built.
        BaseApp.getInstance().setMessageHandler(mainHandler);
        userSession = new AppPreference(this);

        // userSession must be assigned first because initViews calls resetMenuUserName2;
        // loginManager and guestName are still null here, so a logged-in user is treated as a
        // non-guest on this first pass.
        initViews();
        // reset the title bar width
        View titleLayout = findViewById(R.id.title_rlayout);
        ViewUtils.scaleView(titleLayout);

        // Only the original launch intent is read here; onNewIntent never changes this flag.
        tvReminderPending = getIntent().getBooleanExtra("TvAlert_reminder", false);

        loginManager = LoginManager.getInstance(getApplicationContext());

        guestName = ConfigProperties.getValue("GuestName");
        guestPassword = ConfigProperties.getValue("GuestPassword");
        // Posted before the root fragment is loaded, so only subscribers that are already
        // registered receive it.
        EventBus.getDefault().post(new LoginFinishedEvent());
        // MainFragment becomes the root of base_container; detail screens later go into
        // detail_container.
        loadRootfragment(R.id.base_container, new MainFragment());

    }

    /**
     * The annotation uses the default thread mode (POSTING), so this runs on whatever thread
     * posted the event, whatever the method name suggests.
     */
    @Subscribe
    public void onEventMainThread(final SessionExpiredEvent event) {
        Logger.debug(TAG, "re-login" + reLoginInProgress);
        // While a re-login is running, further expiry events are dropped until onError or
        // loginReturnEvent clears the flag.
        if (reLoginInProgress) {
            return;
        }
        // A stored non-guest account with auto-login logs in again with its own credentials and
        // registers the error callback. Any other case falls back to the configured guest account
        // through the same requestGuestLogin call.
        if (userSession.isAutoLogin() && !StringUtils.isEmpty(userSession.getUserName())
                && !StringUtils.isEmpty(userSession.getPassword())
                && !userSession.getUserName().equals(guestName)) {
            reLoginInProgress = true;
            Logger.debug(TAG, "re-login real user login");
            loginManager.setErrorCallback((LoginManager.ErrorCallback) this);
            loginManager.requestGuestLogin(userSession.getUserName(), userSession.getPassword());

        } else {
            reLoginInProgress = true;
            Logger.debug(TAG, "re-login guest user login");
            loginManager.requestGuestLogin(guestName, guestPassword);
        }
    }

    /**
     * Each call while logged in creates a new device list and listener, so repeated calls register
     * extra listeners with DlnaManager.
     */
    private void refreshDlnaForLogin() {
        if (userSession.isLoggedIn()) {
            startDlnaSearch();
        }
    }


    /**
     * Builds the slide menu, applies the brand typeface, scales each menu view and attaches one
     * click-listener instance per row, each constructed with this activity.
     */
    private void initViews() {

        // The menu is created and given its menu layout before the menu rows are looked up by id.
        slideMenu = new SlideMenuLayout(MainActivityNew.this);
        slideMenu.setMenuLayout(R.layout.slide_menu_left);
        accountPhoto = (ImageView) findViewById(R.id.account_pht);
        accountLayout = (RelativeLayout) findViewById(R.id.rl_account);
        myProfileLayout = (RelativeLayout) findViewById(R.id.rl_mypfoile);
        logoutLayout = (RelativeLayout) findViewById(R.id.rl_logout);
        historyLayout = (RelativeLayout) findViewById(R.id.rl_history);
        favoriteLayout = (RelativeLayout) findViewById(R.id.rl_favorite);
        subscriptionLayout = (RelativeLayout) findViewById(R.id.rl_subscription);
        parentalControlLayout = (RelativeLayout) findViewById(R.id.rl_parental_control);
        downloadLayout = (RelativeLayout) findViewById(R.id.rl_download);
        settingLayout = (RelativeLayout) findViewById(R.id.rl_setting);
        manageCardsLayout = (RelativeLayout) findViewById(R.id.rl_manage_cards);
        accountText = (TextView) findViewById(R.id.txt_account);
        remoteLayout = (RelativeLayout) findViewById(R.id.rl_remote);
        packageLayout = (RelativeLayout) findViewById(R.id.rl_package);
        discountLayout = (RelativeLayout) findViewById(R.id.rl_discount);
        consumptionHistoryLayout = (RelativeLayout) findViewById(R.id.rl_consumption_history);
        askSidLayout = (RelativeLayout) findViewById(R.id.rl_ask_sid);
        rcLayout = (RelativeLayout) findViewById(R.id.rl_rc);
        emailLayout = (RelativeLayout) findViewById(R.id.rl_email);
        ((TextView) findViewById(R.id.txt_account)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txt_myprofile)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.subscription_txt)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.favorite_txt)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.history_txt)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txtvew_downlaod)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.setting_txt)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txt_customer_feedback)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txt_exit_account)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txt_customer_package)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txt_customer_discount)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txt_consumption_history)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txt_ask_sid)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txt_rc)).setTypeface(BaseApp.brandTypeface);
        ((TextView) findViewById(R.id.txt_email)).setTypeface(BaseApp.brandTypeface);
        // Called only after accountText, accountPhoto, logoutLayout, myProfileLayout and
        // accountLayout have been found, because it writes to all five.
        resetMenuUserName2();
        ViewUtils.scaleView(accountText);
        ViewUtils.scaleView(accountPhoto);
        ViewUtils.scaleView(slideMenu);
        ViewUtils.scaleView(findViewById(R.id.leftmenu_scrollview));
        ViewUtils.scaleView(findViewById(R.id.rl_mypfoile));
        ViewUtils.scaleView(findViewById(R.id.txt_myprofile));
        ViewUtils.scaleView(findViewById(R.id.myprofile_pht));
        ViewUtils.scaleView(findViewById(R.id.subscription_txt));
        ViewUtils.scaleView(findViewById(R.id.subscription_img));
        ViewUtils.scaleView(findViewById(R.id.favorite_txt));
        ViewUtils.scaleView(findViewById(R.id.favorite_img));
        ViewUtils.scaleView(findViewById(R.id.email_img));
        ViewUtils.scaleView(findViewById(R.id.history_txt));
        ViewUtils.scaleView(findViewById(R.id.history_img));
        ViewUtils.scaleView(findViewById(R.id.ivew_download));
        ViewUtils.scaleView(findViewById(R.id.setting_img));
        ViewUtils.scaleView(findViewById(R.id.txt_customer_feedback));
        ViewUtils.scaleView(findViewById(R.id.txtvew_downlaod));
        ViewUtils.scaleView(findViewById(R.id.setting_txt));
        ViewUtils.scaleView(findViewById(R.id.feedback_img));
        ViewUtils.scaleView(findViewById(R.id.img_logout));
        ViewUtils.scaleView(findViewById(R.id.img_remote));
        ViewUtils.scaleView(findViewById(R.id.txt_remote));
        ViewUtils.scaleView(findViewById(R.id.txt_exit_account));
        ViewUtils.scaleView(findViewById(R.id.txt_ask_sid));
        ViewUtils.scaleView(findViewById(R.id.txt_rc));
        ViewUtils.scaleView(findViewById(R.id.txt_email));
        ViewUtils.scaleView(findViewById(R.id.rc_img));
        ViewUtils.scaleView(findViewById(R.id.ask_sid_img));
        ViewUtils.scaleView(findViewById(R.id.ll_blank1));
        ViewUtils.scaleView(findViewById(R.id.ll_blank2));
        ViewUtils.scaleView(findViewById(R.id.ll_blank6));
        ViewUtils.scaleView(findViewById(R.id.ll_blank_his_set));
        ViewUtils.scaleView(findViewById(R.id.ll_exit_set));
        ViewUtils.scaleView(findViewById(R.id.package_img));
        ViewUtils.scaleView(findViewById(R.id.discount_img));
        ViewUtils.scaleView(findViewById(R.id.txt_customer_package));
        ViewUtils.scaleView(findViewById(R.id.txt_customer_discount));
        ViewUtils.scaleView(findViewById(R.id.txt_consumption_history));
        ViewUtils.scaleView(findViewById(R.id.consumption_history_img));

        // Set layout size
        ViewUtils.scaleView(accountLayout);
        ViewUtils.scaleView(logoutLayout);
        ViewUtils.scaleView(historyLayout);
        ViewUtils.scaleView(downloadLayout);
        ViewUtils.scaleView(favoriteLayout);
        ViewUtils.scaleView(subscriptionLayout);
        ViewUtils.scaleView(parentalControlLayout);
        ViewUtils.scaleView(packageLayout);
        ViewUtils.scaleView(discountLayout);
        ViewUtils.scaleView(consumptionHistoryLayout);
        ViewUtils.scaleView(emailLayout);
        ViewUtils.scaleView(findViewById(R.id.rl_ask_sid));
        ViewUtils.scaleView(findViewById(R.id.rl_rc));
        ViewUtils.scaleView(settingLayout);
        ViewUtils.scaleView(remoteLayout);
        ViewUtils.scaleView(manageCardsLayout);
        ViewUtils.scaleView(findViewById(R.id.manage_cards_img));
        ViewUtils.scaleView(findViewById(R.id.manage_cards_txt));
        // Every row gets its own listener object that holds this activity; clicking a row goes
        // through that object, not through methods of this class.
        askSidLayout.setOnClickListener(new LogoutClickListener(this));
        rcLayout.setOnClickListener(new TermsClickListener(this));
        accountLayout.setOnClickListener(new LoginClickListener(this));
        myProfileLayout.setOnClickListener(new AccountClickListener(this));
        logoutLayout.setOnClickListener(new SettingsClickListener(this));
        historyLayout.setOnClickListener(new SubscriptionClickListener(this));
        favoriteLayout.setOnClickListener(new ChannelClickListener(this));
        subscriptionLayout.setOnClickListener(new HistoryClickListener(this));
        parentalControlLayout.setOnClickListener(new LoginClickListener2(this));
        settingLayout.setOnClickListener(new RefreshLoginClickListener(this));
        manageCardsLayout.setOnClickListener(new ManageCardsClickListener(this));
        remoteLayout.setOnClickListener(new AccountClickListener2(this));
        packageLayout.setOnClickListener(new RefreshUiClickListener(this));
        discountLayout.setOnClickListener(new CheckUserClickListener(this));
        downloadLayout.setOnClickListener(new DownloadClickListener(this));
        consumptionHistoryLayout.setOnClickListener(new ProfileClickListener(this));
        emailLayout.setOnClickListener(new MenuClickListener(this));
    }

    /**
     * Strings and the dialog come from the passed context; the confirm button runs
     * ExitDialogConfirmListener and the cancel button dismisses the dialog.
     */
    public void showLogoutDialog(Context context) {
        String message = context.getResources().getString(R.string.logout_message_notice);
        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(context);
        confirmDialog.setTitle(message);
        confirmDialog.setPositiveButton(R.string.my_account_confirm, new ExitDialogConfirmListener(this, confirmDialog));
        confirmDialog.setNegativeButton(R.string.common_cancel, new DialogDismissListener(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * ACTION_SENDTO with a mailto: URI is answered only by mail apps; a missing configured address
     * becomes "", giving a bare "mailto:" and an empty recipient entry.
     */
    final void sendContactEmail() {
        String contactEmail = AppConfig.getString("Contact_Us_Email");
        if (TextUtils.isEmpty(contactEmail)) {
            contactEmail = "";
        }
        Uri uri = Uri.parse("mailto:" + contactEmail);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        if (TextUtils.isEmpty(contactEmail)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        } else {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactEmail});
        }
        startActivity(Intent.createChooser(intent, "Select email application."));
    }

    /**
     * Logs the voucher tap to analytics and Facebook when each is available, then opens the
     * portal's voucher page in a WebViewFragment through a FragmentSwitchEvent.
     */
    final void openVoucherPage() {
        if (analyticsTracker != null) {
            analyticsTracker.send(new HitBuilders.EventBuilder().setAction("Getblack").setCategory("RedeemVocher_Skipto").build());
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent("Getblack_RedeemVocher_Skipto");
        }
        Bundle bundle = new Bundle();
        // No separator is added, so the portal URL must already end with one; for a base "P" the
        // result starts "Pweb_portal.jsp?pagetype=7&sessionid=...".
        StringBuffer webUrl = new StringBuffer(AccountManager.getInstance().getPortalUrl())
                .append("web_portal.jsp");
        final String PAGE_TYPE_VOUCHER = "7";
        webUrl.append("?pagetype=").append(PAGE_TYPE_VOUCHER);
        webUrl.append("&sessionid=").append(AccountManager.getInstance().getSessionId());
        webUrl.append("&loginStatus=").append("1");
        webUrl.append("&deviceid=").append(DeviceIdUtil.getDeviceId(appContext));
        webUrl.append("&terminalip=").append(AccountManager.getInstance().getProperty("UserIP"));
        webUrl.append("&terminalflag=").append("2");
        webUrl.append("&usercode=").append(AccountManager.getInstance().getProperty("UserCode"));

        bundle.putString("url", webUrl.toString());
        bundle.putString("fragmentname", "HomeFragment");
        bundle.putString("title", "VOUCHER");

        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);

        // Handled by onEventMainThread(FragmentSwitchEvent) on the main thread, which replaces the
        // current fragment when the event's mode is 1 and adds on top otherwise.
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(webViewFragment);
        EventBus.getDefault().post(event);
    }

    /**
     * Only broadcasts a STOPPLAYER event; each player component that subscribes decides how to
     * stop.
     */
    final void stopPlayback() {
        PlayerStopEvent event = new PlayerStopEvent(PlayerStopEvent.EventType.STOPPLAYER);

        EventBus.getDefault().post(event);
    }


    /**
     * Logged out: shows the login prompt and photo, hides the logout and profile rows, and lets
     * the account row be tapped. Logged in: shows a greeting for the guest, or loads the real name
     * asynchronously through UserInfoLoadListener, and disables the account row.
     */
    public void resetMenuUserName2() {
        boolean isLogin = userSession.isLoggedIn();
        Logger.debug(TAG, "resetMenuUserName() = " + isLogin);
        if (!isLogin) {
            accountText.setText(getResources().getString(R.string.account_login));
            accountPhoto.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.GONE);
            myProfileLayout.setVisibility(View.GONE);
            accountLayout.setEnabled(true);
        } else {
            // When loginManager is still null, as on the first call from onCreate, a logged-in
            // user always takes the fetchUserInfo branch.
            if (loginManager != null && loginManager.guestLogin) {
                accountText.setText("Hello " + guestName);
            } else {
                UserInfoFetcher.getInstance().fetchUserInfo(new UserInfoLoadListener(this));
            }
            accountPhoto.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.VISIBLE);
            myProfileLayout.setVisibility(View.VISIBLE);
            accountLayout.setEnabled(false);
        }
    }


    /**
     * Null until startDlnaSearch runs and replaced on each search; connectToSavedDevice needs it
     * to be non-null.
     */
    List<Device> dlnaDevices;

    private void startDlnaSearch() {
        dlnaDevices = new ArrayList<>();
        dlnaListener = new DlnaEventListener(this);
        DlnaManager.getInstance().addListener(dlnaListener, 1);
    }

    /**
     * Walks the found devices and connects to the first one that matches the saved UDN or, failing
     * that for the same device, the saved device id. It connects only when nothing is selected or
     * the selected device has a different UDN. Example: saved UDN "u1" and list [A(u2), B(u1)]: A
     * is skipped unless its id matches the saved id, B matches and is connected unless the current
     * device is already u1. An earlier device matching by id wins over a later one matching by
     * UDN.
     */
    final void connectToSavedDevice() {
        if (dlnaDevices.size() != 0) {
            for (Device device : dlnaDevices) {
                if (device != null) {
                    // match by the saved device UDN
                    if (!StringUtils.isEmpty(userSession.getSavedDeviceUdn())
                            && device.getUDN()
                            .equals(userSession.getSavedDeviceUdn())) {
                        Device currentDevice = DlnaManager.getInstance()
                                .getCurrentDevice();
                        if (currentDevice == null) {
                            connectDevice(device);
                        } else {
                            if (!currentDevice.getUDN().equals(
                                    device.getUDN())) {
                                connectDevice(device);
                            }

                        }
                        // Stops at the first match even when no connection was needed, so later
                        // devices are never checked.
                        break;
                    }
                    // match by the saved device id
                    if (!StringUtils.isEmpty(userSession.getSavedDeviceId())
                            && device.getDeviceID().equals(
                            userSession.getSavedDeviceId())) {
                        Device currentDevice = DlnaManager.getInstance()
                                .getCurrentDevice();
                        if (currentDevice == null) {
                            connectDevice(device);
                        } else {
                            if (!currentDevice.getUDN().equals(
                                    device.getUDN())) {
                                connectDevice(device);
                            }

                        }
                        break;
                    }

                }
            }
        }
    }

    /**
     * Selects the device, then, only when its HCAbility is "1", logs the details of the device
     * DlnaManager now reports as current.
     */
    private void connectDevice(Device device) {
        DlnaManager.getInstance().selectDevice(device);
        if (!StringUtils.isEmpty(device.getHCAbility())) {
            if (device.getHCAbility().equals("1")) {
                Device connectDevice = DlnaManager.getInstance().getCurrentDevice();
                Logger.debug(TAG,
                        "friendlyName="
                                + connectDevice
                                .getFriendlyName()
                                + ",STBAddr="
                                + connectDevice.getSTBAddr()
                                + ",HCAbility="
                                + connectDevice
                                .getHCAbility()
                                + ",HCPort="
                                + connectDevice.getHCPort()
                                + ",HCStorage="
                                + connectDevice
                                .getHCStorage()
                                + ",HCDownload="
                                + connectDevice
                                .getHCDownload()
                                + ",HCDownloadPort="
                                + connectDevice
                                .getHCDownloadPort());
            }
        }
    }

    /**
     * Requests the user detail anew; UserDetailListener handles the result.
     */
    @Subscribe
    public void onEventMainThread(UserNameUpdateEvent event) {
        Logger.debug(TAG, "update name");
        SDKUserMgr4CELLC sdkUserMgr4CELLC = new SDKUserMgr4CELLC();
        sdkUserMgr4CELLC.getUserDetail(new UserDetailListener(this));
    }

    /**
     * On a "0" login return, loginReturnEvent calls both methods itself and then posts this event,
     * so they run a second time, adding another DLNA listener.
     */
    @Subscribe
    public void onEventMainThread(MainThreadEvent event) {
        refreshDlnaForLogin();
        resetMenuUserName2();
    }

    /**
     * Opens the login screen as a new fragment on top of the stack each time the event arrives.
     */
    @Subscribe
    public void onEventLogin(LoginRequestEvent event) {
        LoginNewSouthAfricaFragment f = new LoginNewSouthAfricaFragment();
        addFragment(f);
    }

    /**
     * AccountPlaceholder is used as an event that only refreshes the menu's account row.
     */
    @Subscribe
    public void onEventMainThread(AccountPlaceholder placeHolder) {
        resetMenuUserName2();
    }

    /**
     * Stops playback, returns the account row to its logged-out look, hides logout and closes the
     * menu; the profile row and the account row's enabled state are left as they were.
     */
    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        stopPlayback();
        accountText.setText(getResources().getString(R.string.account_login));
        accountPhoto.setVisibility(View.VISIBLE);
        logoutLayout.setVisibility(View.GONE);
        closeMenuIfOpen();
    }

    /**
     * Closes any loading dialog this activity has shown; dismissLoadingDialog tolerates the case
     * where none was ever created.
     */
    @Subscribe
    public void onGuestLoginEvent(GuestLoginEvent event) {
        dismissLoadingDialog();

    }


    /**
     * Forces the "enable_title_back" argument to true, creating an arguments bundle when the
     * fragment has none. Mode 1 replaces the current fragment; any other mode adds it on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentSwitchEvent event) {
        Bundle arguments = event.getFragment().getArguments();
        if (arguments != null) {
            arguments.putBoolean("enable_title_back", true);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("enable_title_back", true);
            event.getFragment().setArguments(bundle);
        }

        if (event.getMode() == 1) {
            replaceFragment(event.getFragment());
        } else {
            addFragment(event.getFragment());
        }
    }

    /**
     * Opens the account screen, replacing the current fragment or stacking on it as the event
     * requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DialogResultEvent event) {
        if (event.isReplace()) {
            replaceFragment(new MyAccountFragment());
        } else {
            addFragment(new MyAccountFragment());
        }
    }

    /**
     * Each of these show* helpers creates a new fragment instance on every call and passes it to
     * addFragment.
     */
    protected void showSubscriptionFragment() {
        addFragment(new SubscriptionFragment());
    }

    protected void showDownloadSetFragment() {
        addFragment(new DownloadSetFragment());

    }

    protected void showParentalControlFragment() {
        addFragment(new ParentalControlFragment());
    }

    protected void showPackageFragment() {
        addFragment(new PackageFragment());
    }

    protected void showConsumptionHistoryFragment() {
        addFragment(new ConsumptionHistoryFragment());
    }

    /**
     * The menu state is forwarded as a FullScreenEvent: true when the menu opens, false when it
     * closes.
     */
    public void postMenuState(boolean isOpen) {
        if (isOpen) {
            EventBus.getDefault().post(new FullScreenEvent(true));
        } else {
            EventBus.getDefault().post(new FullScreenEvent(false));
        }
    }

    protected void showFavoriteFragment() {
        addFragment(new FavoriteNewFragment());
    }

    protected void showFaqFragment() {
        addFragment(new Faqfragment());
    }

    protected void showBookMarkFragment() {
        addFragment(new BookMarkNewFragment());
    }

    /**
     * Set from the "needLogin" extra on each new intent; onResume consumes it once.
     */
    private boolean needLoginOnResume;

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(TAG, "MainActivity onResume ");

        // Opens the login popup and returns early, which skips the account refresh, the service
        // start and the download check for this resume.
        if (needLoginOnResume) {
            Logger.error(TAG, " skip to LoginFragment");
            PopupActivity.start((Activity) this, "LoginFragment");
            needLoginOnResume = false;
            return;
        }
        AccountManager.getInstance().refresh();

        // startService on an already running service only delivers another start request, so
        // calling this on every resume is allowed.
        startService(new Intent(this, DownloadNotifyService.class));

        // downloadTarget is cleared only when the fragment is actually added; if downloads are
        // already on top, the flag stays set for the next resume.
        if (downloadTarget != null && "mydownload".equals(downloadTarget)) {
            if (!(getTopFragment() instanceof DownloadNewFragment)) {
                addFragment(new DownloadNewFragment());
                downloadTarget = "";
            }
        }
    }

    /**
     * onRestart runs before onStart and onResume when the activity comes back from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.debug(TAG, "MainActivity onRestart ");
        AccountManager.getInstance().refresh();

        // "vod" only clears the pending values; "Series" and "Tv" open the matching detail screen
        // before clearing. Any other value is left untouched, and pendingColumnCode is cleared
        // only on the "Series" path.
        if (!StringUtils.isEmpty(pendingPlayType)) {
            if (pendingPlayType.equals("vod")) {
                pendingPlayType = "";
                pendingProgramCode = "";
            } else if (pendingPlayType.equals("Series")) {

                showSeriesDetail(pendingProgramCode, "", pendingColumnCode);

                pendingPlayType = "";
                pendingProgramCode = "";
                pendingColumnCode = "";
            } else if (pendingPlayType.equals("Tv")) {

                showTvDetail(pendingProgramCode);

                pendingPlayType = "";
                pendingProgramCode = "";
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The DLNA listener is removed only when a guest name is configured, a listener exists and
        // the current user name differs from that guest.
        if (!TextUtils.isEmpty(ConfigProperties.getValue("GuestName")) && dlnaListener != null
                && !userSession.getUserName().equals(ConfigProperties.getValue("GuestName"))) {
            DlnaManager.getInstance().removeListener(dlnaListener);
        }
        BackgroundTaskManager.getInstance().release();
        // Unregistered before super.onDestroy, so no event handlers run on a destroyed activity.
        EventBus.getDefault().unregister(this);
        stopService(new Intent(this, DownloadNotifyService.class));
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop()");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * An open slide menu uses up the back press; otherwise the superclass handles it.
     */
    @Override
    public void onBackPressed() {
        if (slideMenu != null && slideMenu.isMenuShowing()) {
            slideMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With more than one back-stack entry the top fragment is popped. On the last entry, a first
     * press shows the exit prompt, and a second press within 2000 ms stops the token service and
     * finishes. Example: prompt at 10000, press at 11500, a gap of 1500 ms: exit. A press at 12500
     * instead, a gap of 2500 ms: prompt again and the timer restarts.
     */
    @Override
    public void handleBackExit() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            popFragment();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                AlertManager.getInstance().show(R.string.exit_application_prompt_confirmation);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Since Android 5.0, services must be started or stopped with explicit intents;
                // setPackage limits the action to this app's own package.
                Intent intent = new Intent("com.talletia.iptvclient.android.common.function.service.UpdateUsertokenService");
                Logger.debug(TAG, getPackageName());
                intent.setPackage(getPackageName());
                stopService(intent);
                finish();
            }
        }
    }



    /**
     * Creates and shows a new TvAlertDialog only when none is showing, then posts the show item
     * from the intent as a TvAlertEvent; the dialog is shown before the event is posted.
     */
    protected void handleTvAlert(Intent intent) {
        if ((pushMessageDialog == null) || !pushMessageDialog.isShowing()) {
            pushMessageDialog = new TvAlertDialog(MainActivityNew.this);
            pushMessageDialog.show();
        }

        Prevue tvShowItem = (Prevue) intent.getSerializableExtra("TvAlert_TvShowItem");

        TvAlertEvent event = new TvAlertEvent();
        event.setPrevue(tvShowItem);

        EventBus.getDefault().post(event);
    }

    /**
     * setIntent is never called, so getIntent() elsewhere still returns the original launch
     * intent, not the one handled here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Overwritten on every new intent and becomes null when the extra is absent, which
        // onResume's null check allows for.
        downloadTarget = intent.getStringExtra("mydownload");

        if (intent.getSerializableExtra("TvAlert_TvShowItem") != null) {
            handleTvAlert(intent);
        }

        String title = intent.getStringExtra("PushMessage_MsgTitle");
        String content = intent.getStringExtra("PushMessage_MsgContent");
        Logger.debug("ErrCode", "PushMessage_MsgTitle=" + title + "      PushMessage_MsgContent=" + content);
        // The push dialog appears only when pushes are enabled and a message id is present; the
        // title and content may be null.
        if (pushSettings.isPushEnabled()) {
            String msgId = intent.getStringExtra("PushMessage_MsgId");
            if (!TextUtils.isEmpty(msgId)) {

                PushMessageDialog pushDialog = new PushMessageDialog(MainActivityNew.this, R.style.dialog_register, title, content);
                pushDialog.showDialog();
            }
        }
        // onResume runs after onNewIntent, so this value decides right away whether the login
        // popup opens.
        needLoginOnResume = intent.getBooleanExtra("needLogin",false);
    }

    /**
     * Adds the TV detail over detail_container with a back-stack entry. commitAllowingStateLoss
     * does not throw after onSaveInstanceState, but a commit made then can be lost when the
     * activity is restored.
     */
    public void showTvDetail(String channelcode, String type) {
        DetilTvNewFragment fragment = new DetilTvNewFragment();

        fragment = fragment.getDetilTvFragment(channelcode, type);

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.detail_container, fragment, "DetilTvNewFragment");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Single-argument variant used by onRestart; it differs only in the factory method it calls.
     */
    private void showTvDetail(String channelcode) {
        DetilTvNewFragment fragment = new DetilTvNewFragment();

        fragment = fragment.getDetilTvFragment(channelcode);

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.detail_container, fragment, "DetilTvNewFragment");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }

    /**
     * The bundle carries only the program and column codes; the fragment is added over
     * detail_container with a back-stack entry.
     */
    public void showSeriesDetail(String seriesfilmcode, String contenttype, String columncode) {
        DetailSeriesFragment fragment = new DetailSeriesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("programcode", seriesfilmcode);
        bundle.putString("columncode", columncode);
        fragment.setArguments(bundle);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.detail_container, fragment, "DetailSeriesFragment");

        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }

    /**
     * Expects initViews to have run; unlike closeMenuIfOpen, it neither checks for null nor checks
     * whether the menu is showing.
     */
    public void closeSlideMenu() {
        slideMenu.closeMenu();
    }

    public void closeMenuIfOpen() {
        if (slideMenu != null && slideMenu.isMenuShowing()) {
            slideMenu.closeMenu();
        }
    }

    /**
     * Only REQUEST_RECORDE_REFRESH (5) results are re-posted on EventBus, so subscribers receive
     * them without direct access to this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, "requestCode is " + requestCode + "   resultCode is " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RECORDE_REFRESH:
                ActivityResultEvent event = new ActivityResultEvent(requestCode, resultCode, data);
                EventBus.getDefault().post(event);
                break;
            default:
                break;
        }
    }

    public void setPlaybackFlag(boolean flag) {
        this.playbackFlag = flag;
    }

    public void setSecondaryFlag(boolean flag) {
        this.secondaryFlag = flag;
    }

    public void postMenuOpen() {
        postMenuState(true);
    }

    /**
     * Only clears the re-login guard, so the next SessionExpiredEvent can try again; nothing is
     * shown to the user.
     */
    @Override
    public void onError(String code, String message) {

        Logger.debug("ErrCode", "main onloginreturn" + code);
        reLoginInProgress = false;
    }

    /**
     * Rejects operations that come within 3000 ms (inclusive) of the last accepted one, and
     * rejected calls do not move the timer. Example: accepted at 10000; 12000 and 13000 are both
     * rejected, 13001 is accepted and becomes the new reference.
     */
    final boolean isRateLimited() {
        // 限制操作间隔
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastOperationTime <= 3000) {
            Logger.info("blackTV", "Operate limit,less than 3000(ms)!");
            return true;
        }
        lastOperationTime = nowTime;
        return false;
    }

    @Subscribe
    public void loginReturnEvent(LoginReturnEvent loginReturnEvent) {
        String tag = "MainActivityNew";
        String arg0 = loginReturnEvent.getReturnCode(); // 返回码
        String operationType = loginReturnEvent.getOperationType(); // 操作类型

        Logger.debug(tag, "onLoginReturn arg0 =" + arg0);
        // Cleared before the finishing check, so a re-login can run again even if this activity is
        // closing.
        reLoginInProgress = false;
        if (isFinishing()) {
            Logger.warn("Login", "the MainActivity  is finish");
            return;
        }
        // A return code equal to this computed value shows a dialog that cannot be cancelled and
        // stops here, so LoginFinishedEvent, the menu refresh and reminder playback are skipped.
        final String TVLOGIN_FAILED_CODE = String.valueOf(ErrorCodes.getErrorCode(17100000, 12));
        if (TextUtils.equals(arg0, TVLOGIN_FAILED_CODE)) {
            loginFailedDialog = new ConfirmDialog(this);
            loginFailedDialog.setMessage(R.string.login_failed);
            loginFailedDialog.setPositiveButton(R.string.common_ok, new DownloadLinkClickListener(this));
            loginFailedDialog.setCancelable(false);
            loginFailedDialog.setCanceledOnTouchOutside(false);
            loginFailedDialog.show();
            return;
        }
        // Every other return code, including failures, still posts LoginFinishedEvent and
        // refreshes the DLNA search and the menu; only "0" goes on to the steps below.
        EventBus.getDefault().post(new LoginFinishedEvent());
        refreshDlnaForLogin();
        resetMenuUserName2();

        if (!StringUtils.isEmpty(arg0)) {
            if (arg0.equals("0")) {
                if (tvReminderPending) {
                    // tvReminderPending is true only when the launch intent carried that extra, so
                    // getExtras() is non-null here; the code is read from the original launch
                    // intent.
                    playReminderTv(getIntent().getExtras().getString("TvAlert_tvCode"));
                    tvReminderPending = false;
                }

                Logger.debug("ErrCode", "EventBus.getDefault().post(new AccountSwicthEvent())");
                MainThreadEvent mainThreadEvent = new MainThreadEvent();
                EventBus.getDefault().post(mainThreadEvent);
            }
        }

    }

    /**
     * Plays a reminder channel straight away; unlike the login path, it does not check
     * tvReminderPending.
     */
    @Subscribe
    public void getReminderTvUrlAndPlayEvent(ReminderEvent reminderEvent) {
        String tvCode = reminderEvent.getTvCode();
        playReminderTv(tvCode);
    }

    /**
     * Requests the channel's details including its play URL; ChannelDetailListener receives the
     * result.
     */
    private void playReminderTv(String tvCode) {
        SDKChannelMgr sdkChannelMgr = new SDKChannelMgr();
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("channelcode", tvCode);
        sdkChannelMgr.getChannelDetailWithURl(param, new ChannelDetailListener(this));
    }

    /**
     * Stores the list before any check, so a null or empty result also replaces the previous
     * channelList. When logged in, the user token is checked next and UserStateUpdateListener
     * receives the outcome.
     */
    void startPlayTv(final ArrayList<ChannelDetail> channelList) {
        this.channelList = channelList;
        Logger.debug(TAG, "startPlayTV---startPlayTV" + channelList);
        if (channelList == null || channelList.isEmpty()) {
            Logger.warn("ErrCode", "channel info is null or empty,return");
            return;
        }

        if (!userSession.isLoggedIn()) {
            AlertDialogHelper.showLoginDialog(this);
            return;
        }

        UserStateUpdateListener userStateUpdateListener = new UserStateUpdateListener(this);
        DeviceUtils.checkUserToken(userStateUpdateListener);
    }

    ArrayList<ChannelDetail> channelList;

    /**
     * Throws IndexOutOfBoundsException on an empty list; startPlayTv's empty check is the guard
     * for it.
     */
    ChannelDetail getFirstChannel(ArrayList<ChannelDetail> channels) {
        return channels.get(0);
    }

    /**
     * Returns false when any channel has auth code "0" and an expiry that parses and lies after
     * now; returns true otherwise. An empty list returns false. Example: [auth "0", expired
     * yesterday] and [auth "0", expires tomorrow] gives false. A single [auth "5", expires
     * tomorrow] gives true; a null or unparseable expiry never counts as valid.
     */
    boolean checkIsNeedOrder(ArrayList<ChannelDetail> channels) {
        Logger.debug("ErrCode", "checkIsNeedOrder");
        if (channels == null || channels.size() == 0) {
            return false;
        }
        Date currentTime = DateUtil.getCurrentDate();
        int channelSize = channels.size();
        for (int index = 0; index < channelSize; index++) {
            ChannelDetail channel = channels.get(index);
            Date expiredTime = DateParser.parseDateTime(channel.getExpiredtime());
            if ("0".equals(channel.getAuth_returncode()) && expiredTime != null && currentTime.before(expiredTime)) {
                return false;
            }
        }
        return true;
    }

    /**
     * show a confirm dialog and let the user decide whether to order or play
     *
     * @param play whether user want to play or not
     */
    void showOrderDialog(boolean play, ChannelDetail channel) {
        if (channel != null) {
            String authReturnCode = channel.getAuth_returncode();
            // A channel whose auth code is not "0", "5" or "98" gets a "not available" alert and
            // no dialog; a null channel skips this check.
            if (!"0".equals(authReturnCode) && !"5".equals(authReturnCode) && !"98".equals(authReturnCode)) {
                AlertManager.getInstance().show(R.string.program_not_available);
                return;
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any order dialog already present under the same tag is dismissed first, so at most one
        // is shown.
        DialogFragment tmpfragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("OrderDialogFragment");

        if (tmpfragment != null) {
            tmpfragment.dismissAllowingStateLoss();
        }

        OrderDialogFragment fragment = new OrderDialogFragment();

        Bundle bundle = new Bundle();
        // Both programcode and contentcode carry the channel code, and definition and contenttype
        // are fixed; with a null channel these keys are left out and only the order type is set.
        if (channel != null) {
            bundle.putString("programcode", channel.getChannelcode());
            bundle.putString("contentcode", channel.getChannelcode());
            bundle.putString("columncode", channel.getColumncode());
            bundle.putString("definition", "0");
            bundle.putString("contenttype", "2");
            bundle.putString("telecomcode", channel.getTelecomcode());
        }
        if (play) {
            bundle.putString("ordertypel", OrderDialogFragment.OrderType.Play.toString());
        } else {
            bundle.putString("ordertypel", OrderDialogFragment.OrderType.Order.toString());
        }
        fragment.setArguments(bundle);
        fragment.setOrderListener(new OrderResultListener(this, channel));
        // show commits the transaction begun above, adding the dialog under the tag searched for
        // earlier.
        fragment.show(transaction, "OrderDialogFragment");
    }

    /**
     * Marks the channels whose definition matches the purchased ones as authorized.
     *
     * @param definition purchased definitions as a bit mask
     * @param newDate    new expiry time
     */
    final void applyAuthorization(String definition, String newDate) {
        if (channelList == null || channelList.isEmpty() || TextUtils.isEmpty(definition)) {
            return;
        }
        try {
            int newDef = Integer.parseInt(definition);
            for (int index = 0; index < channelList.size(); index++) {
                ChannelDetail channel = channelList.get(index);
                int def = Integer.parseInt(channel.getDefinition());
                if ((newDef & def) == 0) {
                    continue;
                }
                channel.setAuth_returncode("0");
                channel.setExpiredtime(newDate);
            }
        } catch (Exception e) {
            Logger.warn("ErrCode", e.getMessage());
        }
    }

    /**
     * Needs channelList to be set; the per-definition loop below reads it even though only the
     * passed channel is being played.
     */
    void playChannel(ChannelDetail channel) {
        PlayerLauncher launcher = new PlayerLauncher();
        Bundle bundle = new Bundle();

        bundle.putString("programname", channel.getChannelname());
        bundle.putString("isprotection", channel.getIsprotection());
        bundle.putString("URL", channel.getPlayurl());
        bundle.putString("posterimage", channel.getPosterimage());
        // Only the exact string "1" yields supportTimeShift "1"; any other value, null included,
        // yields "0".
        if ("1".equals(channel.getTimeshiftenable())) {
            if (Integer.parseInt(channel.getTimeshiftenable()) > 0) {
                bundle.putString("supportTimeShift", "1");
            } else {
                bundle.putString("supportTimeShift", "0");
            }
        } else {
            bundle.putString("supportTimeShift", "0");
        }
        bundle.putString("tsavailable", channel.getTsavailable());
        String playuri4dlna = DlnaUtil.buildPlayUri(channel.getMixno(), channel.getTelecomcode(),
                channel.getChannelcode()
        );
        bundle.putString("playuri4dlna", playuri4dlna);
        bundle.putString("telecomcode", channel.getTelecomcode());
        // An empty authid becomes -1; a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        bundle.putInt("authid", !TextUtils.isEmpty(channel.getAuthid()) ? Integer.valueOf(channel.getAuthid()) : -1);
        // Definitions "1", "2" and "4" fill the sd, sd_h and hd keys; a later channel with the
        // same definition overwrites an earlier one, and any other definition is ignored.
        for (int index = 0; index < channelList.size(); index++) {
            ChannelDetail detail = channelList.get(index);
            if ("1".equals(detail.getDefinition())) {
                bundle.putString("url_sd", detail.getPlayurl());
                bundle.putString("authid_sd", detail.getAuth_returncode());
                bundle.putString("expiredtime_sd", detail.getExpiredtime());
            } else if ("2".equals(detail.getDefinition())) {
                bundle.putString("url_sd_h", detail.getPlayurl());
                bundle.putString("authid_sd_h", detail.getAuth_returncode());
                bundle.putString("expiredtime_sd_h", detail.getExpiredtime());
            } else if ("4".equals(detail.getDefinition())) {
                bundle.putString("url_hd", detail.getPlayurl());
                bundle.putString("authid_hd", detail.getAuth_returncode());
                bundle.putString("expiredtime_hd", detail.getExpiredtime());
            }
        }
        PlayParams params = new PlayParams();
        params.setChannelCode(channel.getChannelcode());
        params.setColumnCode(channel.getColumncode());
        // Advertising is switched off when the channel's flag is null or "0"; otherwise the
        // launcher keeps its default.
        if (channel.getAdvertisecontent() == null || channel.getAdvertisecontent().equals("0")) {
            launcher.setAdvertiseEnabled(false);
        }
        launcher.launch(params, bundle, this);
        dismissLoadingDialog();
    }

    /**
     * Each call creates a new dialog and overwrites the reference, so dismissLoadingDialog can
     * close only the most recent one.
     */
    final void showLoadingDialog() {
        waitingDialog = new ProgressDialog(this);
        waitingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitingDialog.setMessage(getResources().getString(R.string.play_activity_play_load_data));
        waitingDialog.setIcon(0);
        waitingDialog.setCanceledOnTouchOutside(false);
        waitingDialog.setCancelable(false);
        waitingDialog.show();
    }

    /**
     * The reference is kept after dismissing, so a second call dismisses the same dialog again
     * instead of logging.
     */
    private void dismissLoadingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        } else {
            Logger.info("ErrCode", "mWaitingProgressDia is null.");
        }
    }

    /**
     * Uses the framework fragment manager, not the support one, for the authcode dialog;
     * cancelling is disabled right after it is shown.
     */
    void showAuthcodeDialog(String msg, AuthcodeDialogFragment.VerifyListener listener) {
        AuthcodeDialogFragment dialog;
        dialog = new AuthcodeDialogFragment(1, msg,
                findParentalPasswordText, forgetPasswordHint, listener);

        dialog.show(getFragmentManager(), "PhoneDialog");
        dialog.setCancelable(false);
    }

    /**
     * Sends the account's UserName as accountcode with pwdtype "2"; EmailPasswordReturnListener
     * receives the reply.
     */
    final void requestPasswordByEmail() {
        SDKUserMgr4CELLC sdkUserMgr = new SDKUserMgr4CELLC();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("accountcode",
                AccountManager.getInstance().getProperty("UserName"));
        Logger.debug("MainActivityNew", "UserName= " +
                AccountManager.getInstance().getProperty("UserName"));
        hashMap.put("pwdtype", "2");
        sdkUserMgr.getPasswordByEmail(hashMap, new EmailPasswordReturnListener(MainActivityNew.this));
    }

    /**
     * Both buttons get the EditText and the dialog so their listeners can read the entered PIN and
     * close the dialog; the dialog cannot be cancelled, so it closes only through these buttons.
     */
    void showInputDialog(String message) {
        final AlertDialog2 alertDialog = new AlertDialog2(MainActivityNew.this);
        alertDialog.setTitle(message);
        final EditText et = alertDialog.getEditText();
        alertDialog.setPositiveButton(R.string.common_confirm,
                new ParentalPinConfirmListener(MainActivityNew.this, et, alertDialog));
        alertDialog.setNegativeButton(R.string.common_cancel, new PinInputCancelListener(MainActivityNew.this, et, alertDialog));
        alertDialog.setForgetPasswordListener(new ForgetPasswordClickListener(this));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }


    /**
     * The keyboard is hidden only while the input method is active, using the given field's window
     * token.
     */
    public void hideKeyboard(EditText et) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
            }
        }
    }


    public interface ActionListener {
    }


    public interface StateListener {
    }


    /**
     * SDKUserMgr loads the user's properties; UserPropertiesReturnListener receives the result.
     */
    public void fetchUserProperties() {
        SDKUserMgr sdkUserMgr = new SDKUserMgr();
        sdkUserMgr.getUserProperties(new UserPropertiesReturnListener(MainActivityNew.this));

    }

    /**
     * On ACTION_DOWN, the keyboard is hidden when the touch lands outside the focused EditText,
     * and the event then goes through normal dispatch. Other actions go straight to the window and
     * then onTouchEvent, which matches Activity.dispatchTouchEvent for non-down events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        return getWindow().superDispatchTouchEvent(event) ? true : onTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * rectangle in the window; edges count as outside. Example: left 100 and width 200 give right
     * 300; x=100 and x=300 are outside, x=150 is inside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return event.getX() <= left
                    || event.getX() >= right
                    || event.getY() <= top
                    || event.getY() >= bottom;
        }
        return false;
    }
}
