/*
 * Confirm button handler. It reads the typed code with surrounding spaces removed and asks the
 * presenter to check it, using the same code type as the send: 7 for authType 1, 10 for authType
 * 2. An empty entry shows an alert instead of a request.
 */
package com.talletia.iptvclient.android.authcode.view;

import android.view.View;

import com.talletia.iptvclient.android.common.config.AppConfig;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

class ConfirmClickListener implements View.OnClickListener {
    final AuthcodeDialogFragment fragment;

    ConfirmClickListener(AuthcodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Trimming means input of only spaces counts as empty.
        String authcode = fragment.otpEditText.getText().toString().trim();
        if (authcode != null && authcode.length() > 0) {
            String userCode = AppConfig.getValue("UserID");
            String smsAuthCode = authcode;
            if (fragment.authType == 1) {
                fragment.presenter.checkAuthcode(userCode, fragment.phoneOrEmail, 7, smsAuthCode);
            } else if (fragment.authType == 2) {
                fragment.presenter.checkAuthcode(userCode, fragment.phoneOrEmail, 10, smsAuthCode);
            }
        } else {
            AlertManager.getInstance().show("Please Enter OTP!");
        }
    }
}
