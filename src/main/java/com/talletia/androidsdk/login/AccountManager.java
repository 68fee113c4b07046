/*
 * Keeps one process-wide account session around a login controller. initLogin or setHomePage must
 * run first, because they create the controller that startLogin, startLogout and setPlatformType
 * call without a null check. Login and logout results come back through the inner AccountCallback,
 * which reports to one LoginListener and to every registered IlogInListener. The getters read
 * SessionStore, preferring session values over portal properties, and build EPG addresses from the
 * host, port and frame values found there.
 */
package com.talletia.androidsdk.login;

import android.os.Bundle;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginController;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

// The SDK's account: logs in through the portal/EPG login chain and answers the session's values and addresses
public class AccountManager {
    private static final String TAG = "AccountManager";
    private static AccountManager instance;

    /**
     * Null until setHomePage parses a valid URL; a later invalid URL keeps the previous
     * controller.
     */
    private LoginController controller;
    private LoginListener loginListener;
    /**
     * Observers are kept in registration order without duplicates, and callbacks iterate over a
     * copy so a listener can register another while it is being notified.
     */
    private final ArrayList<IlogInListener> listeners = new ArrayList<>();
    /**
     * Replaced as a whole by setLoginParams, and it must stay non-null because startLogin copies
     * and reads it.
     */
    private Bundle loginParams = new Bundle();
    /**
     * Device identity filled in by initLogin and merged into every login bundle.
     */
    private final Bundle terminal = new Bundle();

    public interface LoginListener {
        void onLoginReturn(String code, String desc);

        void onReloginReturn(String code, String desc);

        void onLogoutReturn(String code, String desc);

        void onGetValueReturn(int type, String code, String desc);

        void onSetValueReturn(int type, String code, String desc);
    }

    public interface IlogInListener {
        void onLoginSuccess(String heartBeatidentification, String sessionID);

        void onLogout(String identification, String sessionID);

        void onHeartBeat(String heartBeatidentification, String sessionID);

        void onLoginRequestResult(int resultCode, String resultMsg, String sessionId);

        void onLogoutRequestResult(int resultCode, String resultMsg, String sessionId);
    }

    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Returns -1 when homePage isn't a valid URL and 0 otherwise; the terminal fields and the
     * listener are stored even when it fails.
     */
    public int initLogin(int loginType, String terminalFlag, String ipAddress, String mac, String uniqueId,
                         String deviceId, String homePage, LoginListener listener) {
        terminal.putString("TerminalFlag", terminalFlag);
        terminal.putString("IPAddress", ipAddress);
        terminal.putString("MAC", mac);
        terminal.putString("UniqueId", uniqueId);
        terminal.putString("DeviceId", deviceId);
        this.loginListener = listener;
        if (!setHomePage(homePage)) {
            return -1;
        }
        // Runs only after the controller exists, which the setHomePage call above has just
        // ensured.
        controller.logLoginType(loginType, false);
        return 0;
    }

    public boolean setHomePage(String homePage) {
        try {
            controller = new TelecomLoginHandler(new URL(homePage));
            return true;
        } catch (MalformedURLException e) {
            Logger.error(TAG, "HomePage is invalid: " + homePage);
            return false;
        }
    }

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    public void registerListener(IlogInListener listener) {
        // Duplicates are detected with equals, so registering the same object twice still notifies
        // it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setPlatformType(int type) {
        controller.logLoginType(type, false);
    }

    public void setLoginParams(Bundle params) {
        this.loginParams = params;
    }

    public void startLogin(String userId, String password) {
        // The params are copied first and the terminal values laid over them, so a terminal key
        // such as MAC wins over the same key in the params; the stored params bundle itself is not
        // changed.
        Bundle bundle = new Bundle(loginParams);
        bundle.putAll(terminal);
        // 账号登录（accounttype 1）：登录账号取应用设置的 accountcode
        bundle.putString("UserID", "1".equals(loginParams.getString("accounttype")) ? loginParams.getString("accountcode") : userId);
        // UserID and Password are set last, so they override any entries with the same names.
        bundle.putString("Password", password);
        controller.setLoginBundle(bundle);
        controller.startLogin(new AccountCallback());
    }

    public void startLogout() {
        // The heartbeat stops first, so none runs while the session is being ended.
        controller.stopHeartbeat();
        controller.logout(new AccountCallback());
    }

    /** 检查会话：心跳失败时重新登录 */
    public void refresh() {
        // Does nothing before a home page is set, unlike the login and logout calls.
        if (controller != null)
            controller.sendHeartBeat();
    }

    /** 重新获取门户配置 */
    public void refreshConfig() {
        // Uses this package's LoginController rather than the imported core one. The address is
        // host:port taken from session values, so SerIpAddress h and SerPort 8080 give h:8080, and
        // missing values give the text null.
        new com.talletia.androidsdk.login.LoginController(getHost() + ":" + getPort(), null).completeLogin(null);
    }

    /**
     * Turns controller events into listener calls, with a new instance made for each login or
     * logout request.
     */
    private class AccountCallback implements LoginCallback {
        @Override
        public void onReloginSuccess() {
            Logger.info(TAG, "login success");
            if (loginListener != null)
                loginListener.onLoginReturn("0", "");
            // A success reports code 0 to the LoginListener and the current session ID to each
            // observer.
            for (IlogInListener l : new ArrayList<>(listeners))
                l.onLoginSuccess("0", getSessionId());
        }

        @Override
        public void onReloginFailed(String errorCode, String errorDesc) {
            // Failures reach only the LoginListener; IlogInListener observers hear nothing.
            Logger.warn(TAG, "login failed: " + errorCode + " " + errorDesc);
            if (loginListener != null)
                loginListener.onLoginReturn(errorCode, errorDesc);
        }

        @Override
        public void onReloginError(int compType, String compNo, String desc) {
            if (loginListener != null)
                loginListener.onReloginReturn(compNo, desc);
            // Observers get compNo as the first argument and desc in the session ID slot.
            for (IlogInListener l : new ArrayList<>(listeners))
                l.onHeartBeat(compNo, desc);
        }

        @Override
        public void onReloginWarning(String errorCode, String errorDesc) {
        }

        @Override
        public void onLogoutError(String errorCode, String errorDesc) {
            // Read before the clear below so that observers receive the session that just ended.
            String sessionId = getSessionId();
            // Session data is cleared only for code 0 and kept for any other code.
            if ("0".equals(errorCode))
                SessionStore.clear();
            if (loginListener != null)
                loginListener.onLogoutReturn(errorCode, errorDesc);
            for (IlogInListener l : new ArrayList<>(listeners))
                l.onLogout(errorCode, sessionId);
        }
    }

    /** 会话值（登录各步返回），没有时取门户配置项 */
    public String getValue(String key) {
        // Session values win; properties are checked only when the key is absent there, and null
        // comes back when neither has it.
        String value = SessionStore.getValues().get(key);
        if (value == null && SessionStore.getProperties() != null)
            value = SessionStore.getProperties().getProperty(key);
        return value;
    }

    /**
     * Each of these names returns exactly what getValue(key) returns.
     */
    public String getString(String key) { return getValue(key); }
    public String getProperty(String key) { return getValue(key); }
    public String getPropertyValue(String key) { return getValue(key); }
    public String getPropertiesInfo(String key) { return getValue(key); }
    public String getConfig(String key) { return getValue(key); }
    public String getConfigValue(String key) { return getValue(key); }
    public String getUserConfig(String key) { return getValue(key); }
    public String getUserInfo(String key) { return getValue(key); }
    public String getUserValue(String key) { return getValue(key); }
    public String getUserProperty(String key) { return getValue(key); }
    public String getSessionValue(String key) { return getValue(key); }
    public String getLoginParam(String key) { return getValue(key); }

    public String getUserId() { return getValue("UserID"); }
    public String getSessionId() { return getValue("SessionID"); }
    public String getJSessionId() { return getSessionId(); }
    /**
     * With no session ID this yields JSESSIONID=null.
     */
    public String getCookie() { return "JSESSIONID=" + getSessionId(); }

    /** EPG 地址（负载均衡返回） */
    public String getEPGIpAddr() { return SessionStore.getValues().get("SerIpAddress"); }
    /**
     * These aliases read SerIpAddress from session values only, with no fallback to properties,
     * unlike the port getters.
     */
    public String getHost() { return getEPGIpAddr(); }
    public String getServerIp() { return getEPGIpAddr(); }
    public String getServerHost() { return getEPGIpAddr(); }
    public String getEpgDomain() { return getEPGIpAddr(); }
    public String getEPGPort() { return getValue("SerPort"); }
    public String getPort() { return getEPGPort(); }
    public String getEpgPort() { return getEPGPort(); }
    public String getServerPort() { return getEPGPort(); }
    public String getUrl() { return getEPGPort(); }

    public String getServerAddress() { return "http://" + getHost() + ":" + getPort(); }
    public String getEpgUrl() { return getServerAddress() + "/iptvepg/"; }
    public String getEpgServerUrl() { return getEpgUrl(); }
    /** http://{epgdomain}:{port}/iptvepg/{frame}/ */
    public String getServerUrl() { return getEpgUrl() + getValue("StypeUrl") + "/"; }
    public String getPortalUrl() { return getServerUrl(); }
    public String getBaseUrl() { return getServerUrl(); }
    public String getFrameUrl() { return getServerUrl(); }
    public String getEpgBaseUrl() { return getServerUrl(); }
    public String getImageUrl() { return getServerUrl(); }
    public String getImageUrlPrefix() { return getServerUrl(); }
    public String getImageBaseUrl() { return getServerUrl(); }
    public String getImageServerUrl() { return getServerUrl(); }
    public String getPosterBaseUrl() { return getServerUrl(); }
}
