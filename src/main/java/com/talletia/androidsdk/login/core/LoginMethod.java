/*
 * One way of logging in, set up by a bundle, reporting through LoginCallback, with its own
 * heartbeat control.
 */
package com.talletia.androidsdk.login.core;

import android.os.Bundle;

public interface LoginMethod
{
	void setLoginBundle(Bundle bundle);

	void login(LoginCallback callback);

	void stopHeartbeat();

	void sendHeartbeat();

	void clearListener();

	void skipLogin(LoginCallback callback);

	void onLoginTypeChanged(int type, boolean reset);
}
