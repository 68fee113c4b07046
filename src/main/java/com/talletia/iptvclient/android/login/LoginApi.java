/*
 * Singleton used by the login screen. init must be called first; it obtains the LoginManager and
 * initialises it. login then registers this object as the manager's error callback and calls
 * requestLogin, and onError passes each code and description to the listener when one is set.
 */
package com.talletia.iptvclient.android.login;

import android.content.Context;

import com.talletia.androidsdk.log.Logger;

import java.io.File;

/**
 * 登录页使用的登录接口：经由LoginManager登录，并把结果回调给登录页
 */
public class LoginApi implements LoginManager.ErrorCallback {

    public interface LoginListener {
        void onLoginReturn(String code, String desc);
    }

    private static LoginApi instance;
    private LoginManager loginManager;
    private LoginListener loginListener;
    private boolean loginInProgress = false;
    File retainFile = null;

    public static synchronized LoginApi getInstance() {
        if (instance == null) {
            instance = new LoginApi();
        }
        return instance;
    }

    public int init(Context context) {
        loginManager = LoginManager.getInstance(context);
        return loginManager.init(context);
    }

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    public void setLoginInProgress(boolean inProgress) {
        this.loginInProgress = inProgress;
    }

    /**
     * While loginInProgress is true, further calls are ignored. Within this class only
     * setLoginInProgress clears the flag, so the caller must reset it after each result.
     */
    public void login(String username, String password) {
        if (loginInProgress) {
            Logger.debug("LoginImp", "login in progress");
            return;
        }
        loginInProgress = true;
        loginManager.setErrorCallback(this);
        loginManager.requestLogin(username, password, username);
    }

    @Override
    public void onError(String code, String desc) {
        if (loginListener != null) {
            loginListener.onLoginReturn(code, desc);
        }
    }
}
