/*
 * Both auth-code requests start by asking SDKUtil4CELLC for the EPG local time. The listener
 * passed to it receives that time, builds and posts the HTTP request, and reports later through
 * the supplied callback. Neither method does network work itself, so results reach the caller only
 * through the callback.
 */
package com.talletia.iptvclient.android.authcode.model;

import com.talletia.androidsdk.service.comm.SDKUtil4CELLC;
import com.talletia.iptvclient.android.authcode.AuthcodeContract;

public class AuthcodeModelImpl implements AuthcodeContract.AuthcodeModel {
    /**
     * Log tag shared by the listeners and response handlers in this package.
     */
    final static String TAG = AuthcodeModelImpl.class.getName();

    @Override
    public void sendAuthcode(String usercode, String phoneno, int authcodetype, String message, AuthcodeContract.ResultCallback callback) {
        SDKUtil4CELLC sdkUtil4CELLC = new SDKUtil4CELLC();
        sdkUtil4CELLC.getEPGLocalTime(new SendAuthcodeListener(this, callback, usercode, phoneno, authcodetype, message));
    }

    @Override
    public void checkAuthcode(String usercode, String mobilenumber, int authcodetype, String smsauthcode, AuthcodeContract.ResultCallback callback) {
        SDKUtil4CELLC sdkUtil4CELLC = new SDKUtil4CELLC();
        sdkUtil4CELLC.getEPGLocalTime(new CheckAuthcodeListener(this, callback, usercode, mobilenumber, authcodetype, smsauthcode));
    }

}
