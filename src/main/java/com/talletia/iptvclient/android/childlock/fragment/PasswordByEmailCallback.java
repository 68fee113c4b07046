/*
 * Shows the result of a password-retrieval request. On "0" it reports success, with the message
 * chosen by f.loaded. On "70119901" it shows the server description and posts SessionExpiredEvent.
 * Any other code logs a warning and shows a generic failure text.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.event.session.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 找回父母锁密码：发到手机(已校验验证码)或邮箱
 */
class PasswordByEmailCallback implements SDKUserMgr4CELLC.OnGetPasswordByEmailReturnListener {
    final ParentalControlFragment f;

    PasswordByEmailCallback(ParentalControlFragment f) {
        this.f = f;
    }

    @Override
    public void onGetPasswordByEmailReturn(String resultCode, String resultDesc) {
        if ("0".equals(resultCode)) {
            // loaded true selects the phone message, false the email one.
            AlertManager.getInstance().showMessage(f.activity.getString(
                    f.loaded ? R.string.send_password_success_phone : R.string.send_password_success_email));
        } else if ("70119901".equals(resultCode)) {
            // The code is appended in parentheses, as in "desc (70119901)", before the
            // session-expired event goes to EventBus's default bus.
            AlertManager.getInstance().showMessage(resultDesc + " (" + resultCode + ")");
            EventBus.getDefault().post(new SessionExpiredEvent());
        } else {
            Logger.warn("ParentalControlFragment", "errormsg is " + resultDesc);
            // Here resultDesc goes only to the log; the user sees the string resource plus the
            // code.
            AlertManager.getInstance().showMessage(f.activity.getString(
                    R.string.email_passwd_control_pwd_hint_failed) + " (" + resultCode + ")");
        }
    }
}
