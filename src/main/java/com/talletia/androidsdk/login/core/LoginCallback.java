/*
 * Login outcome callback: implementers supply the four relogin methods, onSuccess and onError fall
 * through to onReloginSuccess and onReloginFailed, and logout errors are ignored unless
 * overridden.
 */
package com.talletia.androidsdk.login.core;

public interface LoginCallback
{
	void onReloginSuccess();

	void onReloginFailed(String errorCode, String errorDesc);

	void onReloginError(int compType, String compNo, String desc);

	void onReloginWarning(String errorCode, String errorDesc);

	default void onSuccess()
	{
		onReloginSuccess();
	}

	default void onError(String errorCode, String errorDesc)
	{
		onReloginFailed(errorCode, errorDesc);
	}

	default void onLogoutError(String errorCode, String errorDesc)
	{
	}
}
