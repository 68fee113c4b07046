/*
 * Drives sign-in and sign-out for the client on top of the SDK AccountManager. init reads the
 * device's network identity and initialises the SDK login. requestLogin and requestGuestLogin then
 * build a parameter Bundle and start an attempt, and the SDK answers through the LoginListener
 * callbacks on this singleton. A successful onLoginReturn stores credentials and session data in
 * AppPreference, sets global EPG values and cookies, and starts services; a failure falls back to,
 * or retries, a guest login. Instance fields carry state between these paths (current credentials,
 * guestLogin, retryCount, smsMode, the response counter), so init must run before any request.
 * Helpers also scan the crash-log folder and upload its files.
 */
package com.talletia.iptvclient.android.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.LogInfo;
import com.talletia.androidsdk.log.LogUploader;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.AccountManager;
import com.talletia.androidsdk.service.SDKUserMgr;
import com.talletia.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.androidsdk.util.MacAddressUtil;
import com.talletia.androidsdk.util.NetworkHelper;
import com.talletia.androidsdk.util.ParamCache;
import com.talletia.androidsdk.util.config.SdkConfig;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.fragmentlib.publicbaseclass.activitymanager.ActivityMgr;
import com.talletia.iptvclient.android.common.AppState;
import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.config.AppPreference;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.errorlog.ErrorLogManager;
import com.talletia.iptvclient.android.common.error.ErrorMessageUtil;
import com.talletia.iptvclient.android.common.event.ColumnSelectEvent;
import com.talletia.iptvclient.android.common.event.login.GuestLoginEvent;
import com.talletia.iptvclient.android.common.event.login.LogoutEvent;
import com.talletia.iptvclient.android.common.function.service.PushMessageService;
import com.talletia.iptvclient.android.common.function.service.TvReminderManager;
import com.talletia.iptvclient.android.common.function.service.UpdateUserStateService;
import com.talletia.iptvclient.android.common.function.service.UpdateUsertokenService;
import com.talletia.iptvclient.android.common.global.GlobalParams;
import com.talletia.iptvclient.android.common.tools.codec.CredentialCodec;
import com.talletia.iptvclient.android.common.tools.config.ConfigReader;
import com.talletia.iptvclient.android.common.tools.device.DeviceIdUtil;
import com.talletia.iptvclient.android.common.tools.loader.LoginDataLoader;
import com.talletia.iptvclient.android.common.tools.sync.DataSync;
import com.talletia.iptvclient.android.common.tools.transaction.TransactionIdBuilder;

import java.io.File;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginManager implements AccountManager.LoginListener {

    public static interface EmptyCallback {

    }

    /**
     * Created lazily by getInstance from the application context, so every caller shares one
     * instance and the state below.
     */
    private static LoginManager instance = null;
    private static EmptyCallback listener = null;
    /**
     * Credentials of the most recent request; init preloads the configured guest pair.
     * onLoginReturn reuses them to store the login and to retry.
     */
    private String username = "";
    private String password = "";
    private AccountManager loginMgr = null;
    private String clientIp = "";
    private String macAddress = "";
    private String androidId = "";
    private NetworkHelper netHelper = null;
    private Context context = null;
    /**
     * True when the latest request used an empty user name or the configured guest name;
     * onLoginReturn uses it to choose between the guest and account branches.
     */
    public boolean guestLogin = false;
    AppPreference dataStore;

    String resultCode;
    String resultMessage;

    /**
     * Does no setup; context, dataStore and the SDK objects are assigned later by init.
     */
    private LoginManager(Context context) {
    }

    /**
     * ctx must be non-null on the first call because getApplicationContext is called on it; later
     * calls ignore ctx.
     */
    public static LoginManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new LoginManager(ctx.getApplicationContext());
        }

        return instance;
    }

    /**
     * Returns 0 when both steps succeed. It returns -1 when the device identity is incomplete or
     * when login() fails, and each failure also shows an alert. Guest credentials are loaded first
     * so a later guest request has values to send.
     */
    public int init(Context context) {
        username = ConfigReader.getValue("GuestName");
        password = ConfigReader.getValue("GuestPassword");
        dataStore = new AppPreference(context);

        int iRet = -1;
        this.context = context;
        // onLoginReturn and onReloginReturn skip the language and media-service calls while this
        // is null, so it must be set before any login result arrives.
        userMgr = new SDKUserMgr();
        // Must come before login(), because initLogin sends clientIp, macAddress and androidId,
        // which are read here.
        iRet = loadNetInfo(context);
        if (iRet != 0) {
            Logger.error("Login", "getNetInfo failed");
            AlertManager.getInstance().show(R.string.server_connect_fail);
            return iRet;
        } else {
            if (!login()) {
                AlertManager.getInstance().show(R.string.network_exception_please_try_later);
                Logger.warn("Login", "initLogin failed");
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Registers this object as the SDK listener, then calls initLogin with androidId passed for
     * two arguments and "2" as the user-centre flag. It returns false only when initLogin returns
     * non-zero. The platform type is set in both cases.
     */
    @SuppressWarnings("static-access")
    public boolean login() {
        loginMgr = AccountManager.getInstance();
        loginMgr.setLoginListener(this);

        String A12Url = ConfigReader.getValue("HomePage");
        String isUserCenter = "2";
        int iRet = loginMgr.initLogin(0, isUserCenter, clientIp, macAddress, androidId, androidId, A12Url,
                this);

        // Only the exact value "1" selects platform type 4. A missing or empty value, or any other
        // value such as "2", selects 0.
        String isDividePlat = ConfigReader.getValue("IsDividePlat");
        if (StringUtils.isEmpty(isDividePlat)) {
            loginMgr.setPlatformType(0);
        } else {
            if (isDividePlat.equals("1")) {
                loginMgr.setPlatformType(4);
            } else {
                loginMgr.setPlatformType(0);
            }
        }

        if (iRet != 0) {
            AlertManager.getInstance().show(R.string.login_failed);
            return false;
        }

        return true;
    }

    /**
     * Fills clientIp, androidId and macAddress and returns -1 if any of them is empty. A
     * SocketException is caught, which leaves clientIp at its previous value; on a first call that
     * is empty, so the result is -1.
     */
    private int loadNetInfo(Context context) {
        netHelper = new NetworkHelper();

        try {
            clientIp = netHelper.getLocalIpAddress();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        Logger.debug("LoginNewImp", "client ip=" + clientIp);

        androidId = DeviceIdUtil.getAndroidId(context);
        Logger.debug("LoginNewImp", "mstrAndroidId=" + androidId);

        macAddress = MacAddressUtil.getMacAddress(context);
        Logger.debug("LoginNewImp", "client mac=" + macAddress);

        if (StringUtils.isEmpty(clientIp) || StringUtils.isEmpty(androidId)
                || StringUtils.isEmpty(macAddress)) {
            Logger.error("LoginNewImp", "client's networkinfo is null");
            return -1;
        }

        if (!StringUtils.isEmpty(androidId)) {
            // Caches the device ID under the key "AndroidId" in the shared ParamCache.
            ParamCache.getInstance().put("AndroidId", androidId);
        }

        return 0;
    }

    /**
     * Both are cleared just before the post-login language and media-service requests in
     * onLoginReturn.
     */
    boolean languageFlag = false;
    boolean mediaFlag = false;

    /**
     * Starts an account login in which loginAccount is the name sent to the SDK and username is
     * sent as accountcode. Unlike requestGuestLogin, it uses the password as given, without
     * decoding. Any exception is logged and swallowed, and the result arrives later in
     * onLoginReturn.
     */
    public void requestLogin(String username,
                                     String password, String loginAccount) {
        try {
            Logger.debug("LoginNewImp",
                    "requestLogin: is Email account login ,not guest");

            // State 1 is set below just before the SDK call, so a request made while one is
            // pending returns with no effect. onLoginReturn replaces it with 2, 5 or 0, but not
            // for result 70116117.
            if (1 == ActivityMgr.getInstance().getState()) {
                return;
            }

            if (StringUtils.isEmpty(username)
                    || username.equals(ConfigReader.getValue("GuestName"))) {
                guestLogin = true;
            } else {
                guestLogin = false;
            }

            // Every request is appended in order; onLoginReturn matches the nth response to the
            // nth entry through miRspIndex. Entries are added even when the method returns early
            // just below.
            username12.add(username);
            password12.add(password);
            this.username = username;
            this.password = password;


            // Only androidId is checked. It is empty when init never ran.
            if (StringUtils.isEmpty(androidId)) {
                Logger.error("Login", "client's mstrMacAddr is null or zero");
                AlertManager.getInstance().show(R.string.login_failed);
                return;
            }

            Logger.debug(
                    "LoginNewImp",
                    "selfAddValue : "
                            + GlobalParams.getSelfAddValue());

            // Parameters read by the SDK: GBK charset and a transaction ID built from
            // GlobalParams' running value. This account path also adds "iscellc", accounttype "1"
            // and accountcode, which the guest path leaves out.
            Bundle imageParams = new Bundle();
            imageParams.putString("charset", "GBK");
            imageParams
                    .putString(
                            "transactionID",
                            TransactionIdBuilder.getInstance()
                                    .build(GlobalParams.getSelfAddValue()));
            imageParams.putString("iscellc", "1");
            imageParams.putString("accounttype", "1");
            imageParams.putString("accountcode", username);

            // When setSmsMode(true) is in effect, the SMS flag, authCode and encryptToken are also
            // sent. onLoginReturn then stores the SDK's UserID and transactionToken instead of the
            // typed credentials.
            if (smsMode) {
                imageParams.putBoolean("isSMSMode", true);
                imageParams.putString("authcode", authCode);
                imageParams.putString("encryptToken", encryptToken);
            }
            // Set only after validation, so the early returns leave the state unchanged. It is set
            // before startLogin so the result delivered by the SDK replaces it.
            ActivityMgr.getInstance().setState(1);

            loginMgr.setLoginParams(imageParams);

            Logger.debug("LoginNewImp", "requestLogin:username=" + username
                    + ",mbIsGuestLogin= " + guestLogin);

            loginMgr.startLogin(loginAccount,
                    password);

        } catch (Exception e) {
            Logger.error("LoginNewImp", e.getMessage());
        }

    }

    /**
     * Serves both guest logins and logins that restore a stored account. onLoginReturn and
     * onLogoutReturn call it for retries and fallback. It has the same in-progress guard,
     * recording and parameter building as requestLogin, without the account keys.
     */
    public void requestGuestLogin(String username,
                                     String password) {
        try {
            Logger.debug("LoginNewImp",
                    "requestGuestLogin---username: " + username);

            if (1 == ActivityMgr.getInstance().getState()) {
                return;
            }

            if (StringUtils.isEmpty(username)
                    || username.equals(ConfigReader.getValue("GuestName"))) {
                guestLogin = true;
            } else {
                guestLogin = false;
            }
            // For accounts the password is expected in the encoded form that onLoginReturn saves
            // with CredentialCodec.encode. Guest passwords from the config are used unchanged.
            if (!guestLogin) {
                password = CredentialCodec.decode(password);
            }

            username12.add(username);
            password12.add(password);
            this.username = username;
            this.password = password;


            if (StringUtils.isEmpty(androidId)) {
                Logger.error("Login", "client's mstrMacAddr is null or zero");
                AlertManager.getInstance().show(R.string.login_failed);
                return;
            }

            Logger.debug(
                    "LoginNewImp",
                    "selfAddValue : "
                            + GlobalParams.getSelfAddValue());

            Bundle imageParams = new Bundle();
            imageParams.putString("charset", "GBK");
            imageParams
                    .putString(
                            "transactionID",
                            TransactionIdBuilder.getInstance()
                                    .build(GlobalParams.getSelfAddValue()));

            if (smsMode) {
                imageParams.putBoolean("isSMSMode", true);
                imageParams.putString("authcode", authCode);
                imageParams.putString("encryptToken", encryptToken);

            }
            ActivityMgr.getInstance().setState(1);

            loginMgr.setLoginParams(imageParams);

            Logger.debug("LoginNewImp", "requestLogin:username=" + username
                    + ",mbIsGuestLogin= " + guestLogin);

            // For accounts, the SDK login name is looked up with
            // dataStore.getLoginAccount(username). If that lookup gives an empty value or the text
            // "null", or if dataStore is null, startLogin is not called and no callback follows.
            // The else branch runs only for a user name spelled "null" in any case, because an
            // empty name already made this a guest login.
            if (!guestLogin) {
                if (dataStore != null) {
                    if (!TextUtils.isEmpty(username) && !"null".equalsIgnoreCase(username)) {
                        // Log in with the account stored for this user name
                        String loginAccount = dataStore.getLoginAccount(username);
                        if (!TextUtils.isEmpty(loginAccount) && !"null".equalsIgnoreCase(loginAccount)) {
                            loginMgr.startLogin(loginAccount, password);
                        }
                    } else {
                        loginMgr.startLogin(username, password);
                    }
                }
            } else {
                loginMgr.startLogin(username,
                        password);
            }

        } catch (Exception e) {
            Logger.error("LoginNewImp", e.getMessage());
        }

    }

    /**
     * Called when logout completes, to stop both services started by startPushServices.
     */
    private void stopPushServices() {
        Intent i = new Intent();
        i.setClass(context, PushMessageService.class);
        context.stopService(i);

        Intent tvReminderServiceIntent = new Intent();
        tvReminderServiceIntent
                .setClass(context, TvReminderManager.class);
        context.stopService(tvReminderServiceIntent);
    }

    /**
     * Each service is stopped and then started again, so an instance left running from an earlier
     * login is restarted. Only account logins call this.
     */
    private void startPushServices() {
        Intent i = new Intent();
        i.setClass(context, PushMessageService.class);
        context.stopService(i);
        context.startService(i);

        Intent serviceIntent = new Intent();
        serviceIntent.setClass(context, TvReminderManager.class);
        context.stopService(serviceIntent);
        context.startService(serviceIntent);
    }

    /**
     * Clears auto-login, the access token and the profile ID, sets state 3 and asks the SDK to log
     * out. onLogoutReturn does the remaining cleanup and the guest login. If loginMgr is null
     * because init never ran, no callback follows.
     */
    public void logout() {
        if (dataStore != null) {
            dataStore.setAutoLogin(false);
            dataStore.setAccessToken("");
            dataStore.setProfileId("");
        }

        ActivityMgr.getInstance().setState(
                3);
        Logger.debug("LoginNewImp",
                "msdkLoginMgr.startLogout");
        if (loginMgr != null) {
            loginMgr.startLogout();
        }
    }

    /************************* 用户属性设置 *********************************************************/
    private SDKUserMgr userMgr;

    /**
     * On result "0" it re-applies the login language and media service "2", using the Log
     * callbacks instead of the Ready callbacks used in onLoginReturn. Other results, and a null
     * userMgr, do nothing.
     */
    @Override
    public void onReloginReturn(String arg0,
                                     String arg1) {
        if ("0".equals(arg0)) {
            if (userMgr != null) {
                userMgr.setUserLanguage(context.getResources().getString(R.string.login_set_language),
                        new UserLanguageLogCallback(this));
                userMgr.setUserMediaservice("2".toString(),
                        new MediaServicesLogCallback(this));
            }
        }
    }

    /**
     * Counts onLoginReturn calls since the instance was created and serves as a 1-based index into
     * username12.
     */
    private int miRspIndex = 0;
    private ArrayList<String> username12 = new ArrayList<String>();
    private ArrayList<String> password12 = new ArrayList<String>();

    /**
     * Handles three outcomes. "0" is success. "70116117" posts a ColumnSelectEvent for
     * MainFragment and changes no stored data or state. Any other code is a failure. Every path
     * except the early-returning guest retry then posts GuestLoginEvent and runs
     * LoginRefreshRunnable. dataStore is dereferenced without a check, so init must have run.
     */
    @Override
    public void onLoginReturn(String arg0,
                                     String arg1) {
        miRspIndex++;

        String strInfo = "";
        // For example, after requests for "a" and then "b", the second response has miRspIndex 2
        // and names "b". If responses outnumber recorded requests, strInfo stays empty.
        if (username12.size() >= miRspIndex && miRspIndex > 0) {
            strInfo = "请求登录账户信息，用户名："
                    + username12.get(miRspIndex - 1) + ",错误信息：";
        }
        Logger.debug("LoginNewImp", "######onLoginReturn:arg0=" + arg0
                + ",arg1=" + arg1 + ",miRspIndex=" + miRspIndex + "strInfo="
                + strInfo);

        resultCode = arg0;
        resultMessage = arg1;

        Logger.debug("LoginNewImp", "Login entrance:::" + dataStore.isLoginEntrance() + "username:::::" + username);
        // Updated only when the user came through the login entrance after a password change and
        // is not the guest (checked against SdkConfig's GuestName). Code 70116206 sets the
        // password-error flag; any other code, including success, clears it.
        if (dataStore.isLoginEntrance() && dataStore.isPasswordChanged()
                && !username.equals(SdkConfig.getValue("GuestName"))) {
            Logger.debug("LoginNewImp", "password changed");
            if ("70116206".equals(arg0)) {
                dataStore.setPasswordError(true);
            } else {
                dataStore.setPasswordError(false);
            }
        }

        if ("0".equals(arg0)) {
            dataStore.setLoginResult("0");

            // Save market params
            initMarketParams();

            Logger.debug("LoginNewImp", "url is "
                    + AccountManager.getInstance().getPortalUrl());
            Logger.debug("LoginNewImp", "session is "
                    + AccountManager.getInstance().getSessionId());
            // Puts the SDK session ID into the WebView cookie store for the portal URL.
            setCookies(AccountManager.getInstance().getPortalUrl(),
                    AccountManager.getInstance().getSessionId());
            // The flags are cleared first; the Ready callbacks passed to the two SDK calls receive
            // their results.
            if (userMgr != null) {
                // 修改登录成功后的语系
                languageFlag = false;
                userMgr.setUserLanguage(context.getResources().getString(R.string.login_set_language),
                        new UserLanguageReadyCallback(this));
                mediaFlag = false;
                userMgr.setUserMediaservice("2".toString(),
                        new MediaServicesReadyCallback(this));
            }

            // In SMS mode the SDK's UserID and transactionToken are stored as user name and
            // password without encoding. Otherwise the request's user name and encoded password
            // are stored, and accounts also get a saved password and have the password-error flag
            // cleared.
            if (smsMode) {
                Logger.debug("LoginNewImp",
                        "username is : "
                                + AppConfig.getLoginInfo("UserID"));
                dataStore
                        .setUserName(
                                AppConfig.getLoginInfo("UserID"));
                dataStore
                        .setUserPassword(
                                AppConfig.getLoginInfo("transactionToken"));
            } else {
                Logger.debug("LoginNewImp", "requestLogin:username="
                        + username
                        + guestLogin);

                dataStore.setUserName(username);
                dataStore
                        .setUserPassword(
                                CredentialCodec
                                        .encode(password));
                if (!username.equals(SdkConfig.getValue("GuestName"))) {
                    dataStore
                            .setSavedPassword(
                                    CredentialCodec
                                            .encode(password));
                    dataStore.setPasswordError(false);
                }
            }

            // The user code, the server address as "ip:port", the session ID and the style URL are
            // copied from the SDK and login info into preferences.
            String strUserCode = loginMgr.getUserInfo("UserCode");
            Logger.debug("LoginNewImp",
                    "mPreference.setUserCode: " + strUserCode);
            dataStore.setUserCode(strUserCode);
            dataStore.setServerAddress(AccountManager.getInstance().getServerIp() + ":"
                    + AccountManager.getInstance().getServerPort());
            dataStore
                    .setSessionId(AccountManager.getInstance()
                            .getSessionId());

            dataStore
                    .setStypeUrl(AppConfig.getLoginInfo("StypeUrl"));

            // 存储版本升级地址
            if (!StringUtils.isEmpty(AppConfig.getPortalProperty("Upgrade_Page"))) {
                Logger.debug("LoginNewImp",
                        "PortalProperty Upgrade_Page=" + AppConfig.getPortalProperty("Upgrade_Page"));
                // The stored upgrade page is rewritten only when it differs, ignoring case, from
                // the portal value.
                if (!dataStore.getUpgradePage().equalsIgnoreCase(
                        AppConfig.getPortalProperty("Upgrade_Page"))) {
                    dataStore.setUpgradePage(AppConfig.getPortalProperty("Upgrade_Page"));
                }
            } else {
                Logger.warn("LoginNewImp", "get PortalProperty Upgrade_Page is faild!");
            }
            // Globals read elsewhere: for example, session "ABC" gives the JSESSIONID value
            // "JSESSIONID=ABC". The frame URL is StypeUrl and the EPG domain is SerIpAddress.
            String epgSessionTag = AccountManager.getInstance().getSessionId();
            String epg_domain = AppConfig.getLoginInfo("SerIpAddress");
            String frame = AppConfig.getLoginInfo("StypeUrl");

            GlobalParams.setJsessionId("JSESSIONID=" + epgSessionTag);
            GlobalParams.setFrameUrl(frame);
            GlobalParams.setEpgDomain(epg_domain);
            GlobalParams.setIemg(AppConfig.getLoginInfo("iemg"));

            Logger.debug("Login", "strEpgDomain" + epg_domain + "  strFrame  "
                    + frame);
            Logger.debug("LoginNewImp", "Sucessful:");
            // Runs after the globals above are set.
            LoginDataLoader.getInstance().load(context);

            // A guest login moves to state 5 and stays logged out in preferences without push
            // services. An account login moves to state 2, records the logged-in flag and last
            // user name, and restarts push services.
            if (guestLogin) {
                ActivityMgr.getInstance().setState(
                        5);
                dataStore.setLoggedIn(false);
            } else {
                logDeviceId();
                initRawData();
                ActivityMgr.getInstance().setState(
                        2);
                if (dataStore != null) {
                    dataStore.setLoggedIn(true);
                    dataStore.setLastUserName(username);
                }

                startPushServices();
            }
            // Reset on success so that the next failure starts with a full retry allowance.
            retryCount = 0;

            // 初始化日志上报
            initErrorLog();
            // Advertising server address and port, read from portal properties after each success.
            advertiseIp = AppConfig.getPortalProperty("Advertise_Server_IP");
            advertisePort = AppConfig.getPortalProperty("Advertise_Server_Port");
            Logger.info("LoginNewImp", "AdvertiseIp : " + advertiseIp
                    + "; AdvertisePort : " + advertisePort);

            // 启动更新UserToken的服务
            Intent intent = new Intent();
            // Targets the service by this package plus an action equal to its class name. It is
            // stopped first so it restarts with the new session, and the relogin flag is then
            // cleared.
            intent.setPackage(context.getPackageName());
            intent.setAction(UpdateUsertokenService.class.getName());
            context.stopService(intent);
            context.startService(intent);
            if (dataStore != null) {
                dataStore.setNeedRelogin(false);
            }

        } else if ("70116117".equals(arg0)) {

            ColumnSelectEvent event = new ColumnSelectEvent();
            event.setTargetFragment("MainFragment");
            event.setResultCode(arg0);
            EventBus.getDefault().post(event);

        } else {
            // The state drops to 0 first, so the in-progress guard in requestGuestLogin lets the
            // retry below through.
            ActivityMgr.getInstance().setState(0);
            if (dataStore != null) {
                dataStore.setLoggedIn(false);
            }
            Logger.debug("LoginNewImp", "mbIsGuestLogin: " + guestLogin);

            if (guestLogin) {
                Logger.debug("LoginNewImp", "mbIsGuestLogin: " + username);

                // A failed guest login is repeated while retryCount is below 2. Starting from 0,
                // two retries take it to 2 and the third failure falls through to reporting. The
                // early return skips reporting and GuestLoginEvent for that attempt.
                if (retryCount < 2) {
                    retryCount++;
                    requestGuestLogin(username, password);

                    return;
                }

            }
            // Reached for a failed account login, or for a guest login that has used up its
            // retries.
            if (dataStore != null) {
                dataStore.setLoginResult("1");
                dataStore.setAccessToken("");
            }

            // The caller's error callback is invoked only while the app is active and a callback
            // has been set.
            if (AppState.isActive() && errorCallback != null) {
                errorCallback.onError(arg0, arg1);
            }

            // Runs before report so ErrorLogManager has the log server address.
            initErrorLog();

            if (context != null) {
                // arg0 must be numeric here, because it is parsed with Integer.parseInt to build
                // the localized failure message.
                String utf8String = ErrorMessageUtil.getErrorMessage(
                        context.getResources().getString(R.string.login_failed), Integer.parseInt(arg0));
                Logger.debug("LoginNewImp", "onLoginReturnError:" + strInfo + utf8String
                        + ",miRspIndex=" + miRspIndex);

                ErrorLogManager.getInstance().report(arg0, strInfo + utf8String,
                        new ErrorLogUploadCallback(this));
            }

            // A failed account login falls back to the configured guest account. retryCount ends
            // at 1, so this guest attempt gets one retry in the branch above.
            if (!guestLogin) {
                retryCount = 0;
                username = ConfigReader.getValue("GuestName");
                password = ConfigReader.getValue("GuestPassword");

                retryCount++;
                requestGuestLogin(username, password);
            }
        }

        EventBus.getDefault().post(new GuestLoginEvent());

        new Thread(new LoginRefreshRunnable(this)).run();
    }

    /**
     * Uses the portal's Log_Server_Address and falls back to the local config value.
     * ErrorLogManager is initialised only when one of them is non-empty.
     */
    void initErrorLog() {
        String logServerAddr = AppConfig
                .getPortalProperty("Log_Server_Address");
        if (StringUtils.isEmpty(logServerAddr)) {
            logServerAddr = ConfigReader.getValue("Log_Server_Address");
        }

        if (!StringUtils.isEmpty(logServerAddr)) {
            Logger.debug("LoginNewImp", "initSDKErrorLogMgr logServerAddr="
                    + logServerAddr);
            ErrorLogManager
                    .getInstance().init(logServerAddr, context);
        }
    }

    public void logDeviceId() {
        String devID = androidId;
        Logger.debug("LoginNewImp", "setDeviceID=" + devID);
    }

    /**
     * CookieSyncManager.createInstance must come before its getInstance. Session cookies are
     * removed before the given session string is set for the URL, then the store is synced.
     * Exceptions are ignored, so a cookie failure never blocks login.
     */
    public void setCookies(String url, String sessiont) {
        Logger.debug("LoginNewImp", "sessiont is is " + sessiont);
        try {
            CookieSyncManager.createInstance(this.context);
            CookieManager.getInstance().setAcceptCookie(false);
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().setCookie(url, sessiont);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {

        }

    }

    /**
     * Creates preferences if init has not done so, then copies the four market settings from
     * portal properties, which may be absent.
     */
    private void initMarketParams() {
        if (dataStore == null) {
            dataStore = new AppPreference(this.context);
        }

        // Market AccessToken
        String marketAccessToken = AppConfig
                .getPortalProperty("APP_Market_Access_Token");
        dataStore.setMarketAccessToken(marketAccessToken);

        // Market APPID
        String marketAppid = AppConfig
                .getPortalProperty("Android_APPID");
        dataStore.setMarketAppId(marketAppid);

        // Market UID
        String marketUID = AppConfig
                .getPortalProperty("APP_Market_Channel_Uid");
        dataStore.setMarketChannelUid(marketUID);

        // Market Url
        String marketUrl = AppConfig
                .getPortalProperty("APP_Market_URL");
        dataStore.setMarketUrl(marketUrl);
    }

    @Override
    public void onGetValueReturn(int iGetValue, String arg1,
                                     String arg2) {
    }

    Handler handler = new LoginHandler(this);

    /**
     * Whatever the result code, the stored user becomes the default name, the password and session
     * flag are cleared and the state becomes 0. Push services are stopped and LogoutEvent is
     * posted in finally, even after an exception. Because the state is 0, the guest request that
     * follows passes the in-progress guard.
     */
    @Override
    public void onLogoutReturn(String arg0,
                                     String arg1) {
        try {
            Logger.debug("LoginNewImp", "===onLogoutReturn  arg0=" + arg0
                    + "===arg1==" + arg1);
            dataStore.setUserName(dataStore.getDefaultUserName());
            dataStore.setUserPassword("");
            dataStore.setSessionActive(false);
            ActivityMgr
                    .getInstance().setState(0);
        } catch (Exception e) {
            Logger.error("LoginNewImp", e.getMessage());
        } finally {
            stopPushServices();
            EventBus.getDefault().post(new LogoutEvent());
            if (dataStore != null) {
                dataStore.setLoggedIn(false);
                dataStore.setUserName(dataStore.getDefaultUserName());
                dataStore.setUserPassword("");
                dataStore.setSessionActive(false);
            }
        }

        requestGuestLogin(ConfigReader.getValue("GuestName"),
                ConfigReader.getValue("GuestPassword"));

    }

    @Override
    public void onSetValueReturn(int iGetValue, String arg1,
                                     String arg2) {

    }

    private void initRawData() {
        new ArrayList<String>().add("RawData");
    }

    // 日志上报
    private String logServerAddr = "";
    /**
     * Set by scanLogFiles to the last file whose path contains "latestretain_"; it is not cleared
     * between scans.
     */
    File retainFile = null;

    /**
     * Reads the "blackTV/" folder under the SDK root path. If the folder is missing it is created
     * and nothing is uploaded on that call. Otherwise a portal log server address is required.
     * Files are sorted by lowercase path: "delete_" is checked first, so "Crash_delete_x" is
     * deleted rather than uploaded. Then "crash_" marks a file for upload and "latestretain_" is
     * remembered.
     */
    final void scanLogFiles() {
        String strFilePath = SdkConfig
                .getRootPath() + "blackTV/";
        File fileObj = new File(strFilePath);
        Logger.debug("LoginNewImp", "strFilePath=" + strFilePath);
        ArrayList<File> crashFileList = new ArrayList<File>();
        if (!fileObj.exists()) {
            fileObj.mkdirs();
        } else {
            // Kept in a field because both upload helpers read it.
            logServerAddr = AppConfig
                    .getPortalProperty("Log_Server_Address");
            if (logServerAddr == null || logServerAddr.length() <= 0) {
                return;
            }
            synchronized (crashFileList) {
                if (fileObj != null) {
                    File[] listFiles = fileObj.listFiles();
                    if (listFiles != null) {
                        for (File childFile : listFiles) {
                            if (!childFile.isDirectory()) {
                                String tempFilename = childFile
                                        .getAbsolutePath();
                                Logger.debug("LoginNewImp",
                                        "ready delete file,filename="
                                                + tempFilename);
                                if (tempFilename.trim().toLowerCase()
                                        .contains("delete_")) {
                                    childFile.delete();
                                } else {
                                    if (tempFilename.trim().toLowerCase()
                                            .contains("crash_")) {
                                        crashFileList.add(childFile);
                                    } else if (tempFilename.trim()
                                            .toLowerCase()
                                            .contains("latestretain_")) {
                                        retainFile = childFile;
                                    } else {
                                        Logger.debug("LoginNewImp",
                                                "unexpect file,filename="
                                                        + tempFilename);
                                    }
                                }
                            }
                        }
                    }
                }
                // 上传最新的异常日志
                uploadLatestCrash(crashFileList);
            }
        }

    }

    /**
     * Finds the newest crash file by lastModified, formatted to whole seconds and compared as a
     * number. Files from the same second compare equal, so the earlier list entry wins. That file
     * is uploaded with CrashRetainCallback and the rest with CrashDeleteCallback. An empty list
     * returns at once, and exceptions are printed and swallowed.
     */
    private void uploadLatestCrash(ArrayList<File> crashFileList) {
        try {
            int fileSizes = crashFileList.size();
            // crashFileList中无数据，返回
            if (fileSizes < 1) {
                Logger.debug("LoginNewImp", "crashFileList is Null");
                return;
            }
            int temSubscript = 0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date tempDate = new Date(crashFileList.get(0).lastModified());
            Long crashFiletime = Long.parseLong(sdf.format(tempDate));
            for (int in = 0; in < fileSizes; in++) {
                Date filetempDate = new Date(crashFileList.get(in)
                        .lastModified());
                Long LogFiletime = Long.parseLong(sdf.format(filetempDate));
                if (LogFiletime > crashFiletime) {
                    crashFiletime = LogFiletime;
                    temSubscript = in;
                }
            }
            // 上传最新
            File latestCrashfile = crashFileList.get(temSubscript);
            uploadLogFile(latestCrashfile);
            crashFileList.remove(temSubscript);
            uploadRemainingLogs(crashFileList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no log server address was read. The upload metadata includes platform
     * "aphone", the app name and version, the default user name and the file's modification time.
     * dataStore must be non-null here.
     */
    private void uploadLogFile(File tempFile) {
        if (!StringUtils.isEmpty(logServerAddr)) {
            String filename = tempFile.getAbsolutePath();
            LogUploader logManager = LogUploader
                    .getInstance();
            logManager.setServerAddress(logServerAddr);

            LogInfo fLogInfo = new LogInfo();
            fLogInfo.setPlatform("aphone");
            fLogInfo.setAppName(context.getResources().getString(
                    R.string.app_name));
            fLogInfo.setAppVersion(getAppVersion());
            fLogInfo.setUserName(dataStore.getDefaultUserName());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date crashfiletempDate = new Date(tempFile.lastModified());
            String crashFiletime = sdf.format(crashfiletempDate);
            fLogInfo.setCreateTime(crashFiletime);
            fLogInfo.setFilePath(filename);
            Logger.debug(
                    "LoginNewImp",
                    "Appname="
                            + context.getResources()
                            .getString(R.string.app_name)
                            + ",AppVersion=" + getAppVersion() + ",CreateTime="
                            + crashFiletime + ",Username="
                            + dataStore.getDefaultUserName()
                            + ",Filepath=" + tempFile.getAbsolutePath());
            logManager.upload(fLogInfo, new CrashRetainCallback(this, tempFile, filename));
        }
    }

    /**
     * Starts one upload per remaining file without waiting between them. Null entries are skipped,
     * and the user name is left unset when dataStore is null.
     */
    private void uploadRemainingLogs(ArrayList<File> crashFileList) {
        if (StringUtils.isEmpty(logServerAddr)
                || crashFileList.size() == 0) {
            return;
        }

        LogUploader logManager = LogUploader
                .getInstance();
        logManager.setServerAddress(logServerAddr);
        for (int in = 0; in < crashFileList.size(); in++) {

            if (crashFileList.size() == 0) {
                continue;
            }

            final File tempFile = crashFileList.get(in);

            if (tempFile == null) {
                continue;
            }
            final String filename = tempFile.getAbsolutePath();

            LogInfo fLogInfo = new LogInfo();
            fLogInfo.setPlatform("aphone");
            fLogInfo.setAppName(context.getResources().getString(
                    R.string.app_name));
            fLogInfo.setAppVersion(getAppVersion());
            if (dataStore != null) {
                fLogInfo.setUserName(dataStore.getDefaultUserName());
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(tempFile.lastModified());
            String createTime = sdf.format(date);
            fLogInfo.setCreateTime(createTime);
            fLogInfo.setFilePath(filename);

            logManager.upload(fLogInfo, new CrashDeleteCallback(this, tempFile, filename));
        }
    }

    /**
     * Returns the installed versionName, or "" if the package lookup throws.
     */
    private String getAppVersion() {
        String appVersionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    /**
     * Called from the failure branch of onLoginReturn with the SDK code and message.
     */
    ErrorCallback errorCallback = null;

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public interface ErrorCallback {
        void onError(String result, String desc);
    }

    /**
     * Sent only in SMS mode; both start empty.
     */
    private String authCode = "";
    private String encryptToken = "";
    private boolean smsMode = false;

    /**
     * Stays in effect until changed. It affects the parameters of both request methods and which
     * credentials onLoginReturn stores.
     */
    public void setSmsMode(boolean smsMode) {
        this.smsMode = smsMode;
    }


    private String advertisePort = "";

    /**
     * Guest-login retry counter, checked and incremented in onLoginReturn and reset to 0 on
     * success.
     */
    private int retryCount = 0;
    private String advertiseIp = "";

    /**
     * Runs in a fixed order: channel list, user properties, DataSync, then UpdateUserStateService.
     */
    final void startUserServices() {
        loadChannelList();
        loadUserProperties();
        DataSync.start();
        context.startService(new Intent(context, UpdateUserStateService.class));
    }

    /**
     * Requests page 1 with 500 entries per page and order type 1 for the TV_Column_All column. An
     * empty column code is sent if the property is missing.
     */
    private void loadChannelList() {
        String column = AppConfig.getPortalProperty("TV_Column_All");
        if (StringUtils.isEmpty(column)) {
            column = "";
        }

        Logger.debug("LoginNewImp", "start get all Channel datas,column is " + column);
        SDKChannelMgr sdkChannelMgr = new SDKChannelMgr();
        HashMap<String, String> reqParams = new HashMap<>();
        reqParams.put("columncode", column);
        reqParams.put("ordertype", "1");
        reqParams.put("pageno", "1");
        reqParams.put("numperpage", "500");
        sdkChannelMgr.getChannelList(reqParams,
                new ChannelListCallback(this));
    }

    /**
     * Uses a new SDKUserMgr rather than the userMgr field, so it works even before init has run.
     */
    public void loadUserProperties() {
        SDKUserMgr userMgr = new SDKUserMgr();
        userMgr.getUserProperties(new UserPropertiesCallback(this));
    }

}
