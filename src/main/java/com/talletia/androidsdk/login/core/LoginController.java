/*
 * Login lifecycle contract: choose login type and bundle, start login, log out, control the
 * heartbeat, then release.
 */
package com.talletia.androidsdk.login.core;

import android.os.Bundle;

public interface LoginController {
    void logLoginType(int loginType, boolean istop);

    void setLoginBundle(Bundle loginBundle);

    void startLogin(LoginCallback callback);

    void logout(LoginCallback callback);

    void stopHeartbeat();

    void sendHeartBeat();

    void release();
}
