/*
 * Joins two asynchronous setup replies, language and media services. Each ready callback sets its
 * flag on LoginManager and sends an empty message here, and work continues only once both flags
 * are true. The handler then clears both flags and reports the stored result code and message. It
 * also starts user services and posts a LoginReturnEvent.
 */
package com.talletia.iptvclient.android.login;

import android.os.Handler;
import android.os.Message;

import com.talletia.iptvclient.android.common.ActivityLifecycleListener;
import com.talletia.iptvclient.android.common.event.login.LoginReturnEvent;

import org.greenrobot.eventbus.EventBus;

class LoginHandler extends Handler {
    LoginHandler(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // 语言和媒体服务设置都返回后才继续
        if (loginManager.languageFlag && loginManager.mediaFlag) {
            // Both flags are cleared first, so a further message does not repeat the steps below
            // until both replies arrive again.
            loginManager.languageFlag = false;
            loginManager.mediaFlag = false;

            // The error callback runs only when the app is in the foreground and a callback is
            // set. The event below is posted regardless.
            if (ActivityLifecycleListener.isForeground()
                    && loginManager.errorCallback != null) {
                loginManager.errorCallback.onError(
                        loginManager.resultCode, loginManager.resultMessage);
            }

            // 后续业务
            loginManager.startUserServices();

            LoginReturnEvent returnEvent = new LoginReturnEvent();
            returnEvent.setResultCode(loginManager.resultCode);
            returnEvent.setResultMessage(loginManager.resultMessage);
            EventBus.getDefault().post(returnEvent);
        }
    }

    final LoginManager loginManager;
}
