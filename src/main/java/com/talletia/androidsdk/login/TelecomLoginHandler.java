/*
 * Runs the EPG login as a chain of asynchronous requests. Each reply goes to a callback class that
 * calls the next step on this handler. login picks the entry point: user-token relogin, one-key
 * token login, or plain login followed by password login. Every path then continues through
 * loadBalance, portalAuthIemg and fetchStyleSheet, whose ConfigCallback reports success. Each step
 * reads fields from the login bundle and from values that earlier replies put in SessionStore, so
 * setLoginBundle must come before startLogin.
 */
package com.talletia.androidsdk.login;

import android.os.Bundle;

import com.talletia.androidsdk.login.bean.JSLogin61Req;
import com.talletia.androidsdk.login.bean.JSLogin63Req;
import com.talletia.androidsdk.login.bean.JSMessageLoginUserTokenReq;
import com.talletia.androidsdk.login.bean.JSOneKeyLoginReq;
import com.talletia.androidsdk.login.bean.LoadBalanceReq;
import com.talletia.androidsdk.login.bean.PortalAuthIemgReq;
import com.talletia.androidsdk.login.core.LoginCallback;
import com.talletia.androidsdk.login.core.LoginController;
import com.talletia.androidsdk.login.core.LoginRequester;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.ClientConstants;
import com.talletia.androidsdk.util.ErrorCodes;
import com.talletia.androidsdk.common.util.StringUtils;
import com.talletia.androidsdk.crypto.des.DesCipher;
import com.talletia.androidsdk.util.common.crypto.HexEncoder;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

public class TelecomLoginHandler implements LoginController {
    /**
     * Set by startLogin and cleared by release. The steps themselves pass their callback along
     * explicitly.
     */
    LoginCallback loginCallback;
    /**
     * Source of the request fields (UserID, TerminalFlag, charset and others) that every step
     * reads. It is null until setLoginBundle is called.
     */
    private Bundle loginBundle;
    /**
     * Target of the first login requests only. Later steps address the EPGDomain from the session
     * or the address held by AccountManager.
     */
    private URL epgUrl;
    private LoginRequester publicLogin;
    /**
     * Both flags start false. When both are set, relogin wins and login calls loginUserToken.
     */
    private boolean relogin, tokenLogin;
    boolean autoHeartbeat;

    public TelecomLoginHandler(URL url) {
        this.relogin = false;
        this.tokenLogin = false;
        this.autoHeartbeat = true;
        this.publicLogin = null;
        this.epgUrl = url;
        this.publicLogin = new LoginRequester();
    }

    @Override
    public void logLoginType(int loginType, boolean istop) {
        Logger.info("JsTelecomLogin", "iLoginType=" + loginType);
    }

    /**
     * Negative intervals are clamped to 0 before being passed to LoginRequester.
     */
    public void setHeartbeatInterval(int second) {
        if (second < 0) {
            second = 0;
        }
        if (this.publicLogin != null) {
            this.publicLogin.setHeartbeatInterval(second);
        }
    }

    @Override
    public void setLoginBundle(Bundle loginBundle) {
        this.loginBundle = loginBundle;
    }

    @Override
    public void startLogin(LoginCallback callback) {
        this.loginCallback = callback;
        // Goes through login, so a running heartbeat is stopped before the new chain starts.
        this.login(callback);
    }

    @Override
    public void logout(LoginCallback callback) {
        // Sends the plain-login request with the action "Logout", and LoginResponseCallback routes
        // its reply to onLogoutError. Without a bundle nothing is sent.
        sendLoginRequest("Logout", callback);
    }

    @Override
    public void stopHeartbeat() {
        if (this.publicLogin != null) {
            this.publicLogin.stopHeartbeat();
        }
    }

    @Override
    public void sendHeartBeat() {
        Logger.debug("JsTelecomLogin", "sendHeartBeatRequest");
        if (AccountManager.getInstance().getEPGIpAddr() == null) {
            Logger.warn("JsTelecomLogin", "getEPGIpAddr() == null");
            return;
        }
        if (this.publicLogin != null) {
            // The target is "ip:port" from AccountManager. If the heartbeat fails,
            // HeartbeatCallback calls login again.
            this.publicLogin.sendHeartbeat(AccountManager.getInstance().getEPGIpAddr() + ":" + AccountManager.getInstance().getEPGPort(), new HeartbeatCallback(this));
        } else {
            Logger.warn("JsTelecomLogin", "mPublicLoginMethod == null");
        }
    }

    /**
     * Entry point for every attempt, including the re-login after a heartbeat failure. A missing
     * bundle fails at once. Otherwise the heartbeat is stopped first so it cannot fire during the
     * new login, and then the flags choose the path.
     */
    public void login(LoginCallback callback) {
        if (this.loginBundle == null) {
            reportError(callback, ErrorCodes.add(1161, 3), "Login bundle is null.");
        } else if (this.publicLogin != null) {
            Logger.info("JsTelecomLogin", "stopHeartbeat");
            this.publicLogin.stopHeartbeat();
            if (this.relogin) {
                loginUserToken(callback);
            } else if (this.tokenLogin) {
                loginWithToken(callback);
            } else {
                sendLoginRequest("Login", callback);
            }
        }
    }

    private void loginWithToken(LoginCallback callback) {
        String ukName = this.loginBundle.getString("UniqueId");
        String terminalFlag = this.loginBundle.getString("TerminalFlag");
        String transactionID = this.loginBundle.getString("transactionID");
        String charset = this.loginBundle.getString("charset");
        String ipAddress = this.loginBundle.getString("IPAddress");
        String macAddress = this.loginBundle.getString("MAC");
        String encryptToken = this.loginBundle.getString("encryptToken");
        String userID = this.loginBundle.getString("UserID");
        String authcode = this.loginBundle.getString("authcode");
        // The token login uses authcode as key material where the password login uses Password.
        String authenticator = buildAuthenticator(encryptToken, userID, ukName, ipAddress, macAddress, authcode);
        if (authenticator == null) {
            Logger.info("JsTelecomLogin", "3DES failed!");
            if (callback != null) {
                callback.onError(String.valueOf(ErrorCodes.add(1215, 3)), "3DES failed!");
                return;
            }
        }
        JSOneKeyLoginReq oneReq = new JSOneKeyLoginReq();
        oneReq.setUserID(userID);
        oneReq.setTerminalFlag(terminalFlag);
        oneReq.setTransactionID(transactionID);
        oneReq.setAuthenticator(authenticator);
        // Uses the host plus its explicit port, or the protocol's default port when getPort
        // returns -1. For example, an http URL without a port gives the host followed by ":80".
        String url0 = this.epgUrl.getHost() + ":" + (this.epgUrl.getPort() != -1 ? this.epgUrl.getPort() : this.epgUrl.getDefaultPort());
        this.publicLogin.setCharset(charset);
        // Sent as request 1215. LinkageTokenCallback decrypts the returned token and moves on to
        // loadBalance.
        this.publicLogin.sendRequest(oneReq, 1215, url0, new LinkageTokenCallback(this, callback));
    }

    /**
     * Turns a numeric code into the string that onError takes. A null callback is skipped.
     */
    private void reportError(LoginCallback callback, long errCode, String errMsg) {
        if (callback != null) {
            callback.onError(String.valueOf(errCode), errMsg);
        }
    }

    /**
     * Reads the same fields and builds the same authenticator as loginWithToken, but sends request
     * 1214. Its reply goes to LinkageTokenRetryCallback.
     */
    private void loginUserToken(LoginCallback callback) {
        String ukName = this.loginBundle.getString("UniqueId");
        String terminalFlag = this.loginBundle.getString("TerminalFlag");
        String transactionID = this.loginBundle.getString("transactionID");
        String charset = this.loginBundle.getString("charset");
        String ipAddress = this.loginBundle.getString("IPAddress");
        String macAddress = this.loginBundle.getString("MAC");
        String encryptToken = this.loginBundle.getString("encryptToken");
        String userID = this.loginBundle.getString("UserID");
        String authcode = this.loginBundle.getString("authcode");
        String authenticator = buildAuthenticator(encryptToken, userID, ukName, ipAddress, macAddress, authcode);
        if (authenticator == null) {
            Logger.info("JsTelecomLogin", "3DES failed!");
            if (callback != null) {
                callback.onError(String.valueOf(ErrorCodes.add(1214, 3)), "3DES failed!");
                return;
            }
        }
        JSMessageLoginUserTokenReq loginReq = new JSMessageLoginUserTokenReq();
        loginReq.setUserID(userID);
        loginReq.setAuthenticator(authenticator);
        loginReq.setTerminalFlag(terminalFlag);
        loginReq.setTransactionID(transactionID);
        String url = this.epgUrl.getHost() + ":" + (this.epgUrl.getPort() != -1 ? this.epgUrl.getPort() : this.epgUrl.getDefaultPort());
        this.publicLogin.setCharset(charset);
        this.publicLogin.sendRequest(loginReq, 1214, url, new LinkageTokenRetryCallback(this, callback));
    }

    /**
     * Shared by login and logout, which differ only in action. No authenticator is built here,
     * because the reply's EncryToken is what loginWithPassword needs next.
     */
    private void sendLoginRequest(String action, LoginCallback callback) {
        if (this.loginBundle != null) {
            String terminalFlag = this.loginBundle.getString("TerminalFlag");
            String userID = this.loginBundle.getString("UserID");
            String transactionID = this.loginBundle.getString("transactionID");
            String charset = this.loginBundle.getString("charset");
            JSLogin61Req req61 = new JSLogin61Req();
            req61.setAction(action);
            req61.setTerminalFlag(terminalFlag);
            req61.setTransactionID(transactionID);
            req61.setUserID(userID);
            String url = this.epgUrl.getHost() + ":" + (this.epgUrl.getPort() != -1 ? this.epgUrl.getPort() : this.epgUrl.getDefaultPort());
            this.publicLogin.setCharset(charset);
            this.publicLogin.sendRequest(req61, 1261, url, new LoginResponseCallback(this, action, callback));
        }
    }

    /**
     * Second step of the plain login, called by LoginResponseCallback. The EncryToken comes from
     * SessionStore rather than the bundle, and Password is the key material.
     */
    final void loginWithPassword(LoginCallback callback) {
        String ukName = this.loginBundle.getString("UniqueId");
        String terminalFlag = this.loginBundle.getString("TerminalFlag");
        String transactionID = this.loginBundle.getString("transactionID");
        String charset = this.loginBundle.getString("charset");
        String ipAddress = this.loginBundle.getString("IPAddress");
        String macAddress = this.loginBundle.getString("MAC");
        String userID = this.loginBundle.getString("UserID");
        String Password = this.loginBundle.getString("Password");
        String encryToken = (String) SessionStore.getValues().get("EncryToken");
        String authenticator = buildAuthenticator(encryToken, userID, ukName, ipAddress, macAddress, Password);
        if (authenticator == null) {
            Logger.info("JsTelecomLogin", "3DES failed!");
            if (callback != null) {
                callback.onError(String.valueOf(ErrorCodes.add(1263, 3)), "3DES failed!");
                return;
            }
        }
        JSLogin63Req req63 = new JSLogin63Req();
        req63.setAuthenticator(authenticator);
        req63.setTerminalFlag(terminalFlag);
        req63.setTransactionID(transactionID);
        req63.setUserID(userID);
        String url = this.epgUrl.getHost() + ":" + (this.epgUrl.getPort() != -1 ? this.epgUrl.getPort() : this.epgUrl.getDefaultPort());
        this.publicLogin.setCharset(charset);
        this.publicLogin.sendRequest(req63, 1263, url, new PasswordLoginCallback(this, callback));
    }

    // Encrypts the "$"-joined login fields with 3DES, using the password padded with '0' to 24 bytes as key.
    private String buildAuthenticator(String encryToken, String userID, String ukName, String ipAddress, String macAddress, String Password) {
        // Returns the hex string of the ciphertext, or null if encryption yields nothing or ASCII
        // is unsupported. Callers report null as a 3DES failure.
        String result = null;
        StringBuilder encodeKeyBuilder = new StringBuilder();
        // Field order is: random number, token, userID, ukName, IP, MAC, ukName again, then "CTC".
        // The random part is a whole number from 0 to 100000000, so equal inputs give different
        // authenticators. A null field is appended as "null".
        encodeKeyBuilder.append(Math.round(Math.random() * 1.0E8d)).append("$").append(encryToken).append("$").append(userID).append("$").append(ukName).append("$").append(ipAddress).append("$").append(macAddress).append("$").append(ukName).append("$CTC");
        // Pads on the right: "abc" becomes "abc" followed by 21 zeros. A value of 24 or more
        // characters is used unchanged.
        while (Password.length() < 24) {
            Password = Password + "0";
        }

        byte[] buff = null;
        try {
            // The key bytes are ASCII, while the plaintext uses the platform default charset.
            buff = DesCipher.encrypt(Password.getBytes("ASCII"), encodeKeyBuilder.toString().getBytes(), "DESede");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (buff != null) {
            result = HexEncoder.encode(buff);
        }
        return result;
    }

    /**
     * Third step, shared by all paths. The target comes from the EPGDomain that an earlier reply
     * stored, not from epgUrl. If that value does not parse as a URL, the chain ends with an
     * error.
     */
    final void loadBalance(LoginCallback callback) {
        URL epgDomain;
        String userID = this.loginBundle.getString("UserID");
        try {
            epgDomain = new URL((String) SessionStore.getValues().get("EPGDomain"));
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            callback.onError(String.valueOf(ErrorCodes.add(17100000, 2)), "epgdomain is null");
            return;
        }
        String url = epgDomain.getHost() + ":" + (epgDomain.getPort() != -1 ? epgDomain.getPort() : epgDomain.getDefaultPort());
        String terminalFlag = this.loginBundle.getString("TerminalFlag");
        String charset = this.loginBundle.getString("charset");
        LoadBalanceReq lbReq = new LoadBalanceReq();
        lbReq.setAccountType("0");
        lbReq.setDomain(url);
        lbReq.setTerminalFlag(terminalFlag);
        lbReq.setUserID(userID);
        lbReq.setUserIP(this.loginBundle.getString("IPAddress"));
        lbReq.setTerminalOsType(ClientConstants.platformType);
        this.publicLogin.setCharset(charset);
        // Sent with AccountType "0". LoadBalanceCallback stores the reply and calls
        // portalAuthIemg.
        this.publicLogin.sendRequest(lbReq, 1080, url, new LoadBalanceCallback(this, callback));
    }

    /**
     * Portal authentication, addressed to the EPG IP and port held by AccountManager. UserToken
     * comes from SessionStore.
     */
    final void portalAuthIemg(LoginCallback callback) {
        String userID = this.loginBundle.getString("UserID");
        String authStr = "";
        String emgInfo = "";
        String epgIp = AccountManager.getInstance().getEPGIpAddr();
        // AuthStr and EmgInfo are taken from the session only when iemg is exactly "1". Otherwise
        // both are sent as empty strings.
        if (SessionStore.getValues().get("iemg") != null) {
            if (((String) SessionStore.getValues().get("iemg")).equals("1")) {
                authStr = (String) SessionStore.getValues().get("AuthStr");
                emgInfo = (String) SessionStore.getValues().get("EmgInfo");
            }
        }
        String userToken = (String) SessionStore.getValues().get("UserToken");
        String ukname = this.loginBundle.getString("UniqueId");
        // STBID falls back to the MAC when UniqueId is empty.
        if (StringUtils.isEmpty(ukname)) {
            ukname = this.loginBundle.getString("MAC");
        }
        String terminalFlag = this.loginBundle.getString("TerminalFlag");
        String charset = this.loginBundle.getString("charset");
        PortalAuthIemgReq portalReq = new PortalAuthIemgReq();
        String epgPort = AccountManager.getInstance().getEPGPort();
        portalReq.setDomain(epgIp + ":" + epgPort);
        portalReq.setSTBID(ukname);
        portalReq.setTerminalFlag(terminalFlag);
        portalReq.setUserID(userID);
        portalReq.setUserToken(userToken);
        portalReq.setTerminalOsType(ClientConstants.platformType);
        portalReq.setAuthStr(authStr);
        portalReq.setEmgInfo(emgInfo);
        this.publicLogin.setCharset(charset);
        // PortalAuthCallback then requests the style sheet and may start the heartbeat.
        this.publicLogin.sendRequest(portalReq, 1075, epgIp + ":" + epgPort, new PortalAuthCallback(this, callback));
    }

    /**
     * autoHeartbeat is checked again here, so a call with it off does nothing.
     * HeartbeatFailCallback is registered before the heartbeat starts and runs login on failure.
     */
    final void startHeartbeat() {
        if (this.autoHeartbeat && this.publicLogin != null) {
            String epgIpAddr = AccountManager.getInstance().getEPGIpAddr() + ":" + AccountManager.getInstance().getEPGPort();
            this.publicLogin.setHeartbeatCallback(new HeartbeatFailCallback(this), epgIpAddr);
            this.publicLogin.startHeartbeat();
        }
    }

    /**
     * Last request of the chain. Without a StypeUrl value nothing is sent and ConfigCallback never
     * runs, so the callback gets neither success nor error from this step.
     */
    final void fetchStyleSheet(LoginCallback callback) {
        String styleSheetURL = (String) SessionStore.getValues().get("StypeUrl");
        if (styleSheetURL != null) {
            String epgIpAddr = AccountManager.getInstance().getEPGIpAddr() + ":" + AccountManager.getInstance().getEPGPort();
            String charset = this.loginBundle.getString("charset");
            this.publicLogin.setCharset(charset);
            this.publicLogin.requestStyleSheet(epgIpAddr, styleSheetURL, new ConfigCallback(this, callback));
        }
    }

    /**
     * Takes effect on the next login call and has priority over setTokenLogin.
     */
    public void setRelogin(boolean relogin2) {
        this.relogin = relogin2;
    }

    public void setTokenLogin(boolean tokenlogin) {
        this.tokenLogin = tokenlogin;
    }

    public void setAutoHeartbeat(boolean autoHeartbeat2) {
        this.autoHeartbeat = autoHeartbeat2;
    }

    @Override
    public void release() {
        // Drops only the callback kept by startLogin.
        this.loginCallback = null;
    }
}
