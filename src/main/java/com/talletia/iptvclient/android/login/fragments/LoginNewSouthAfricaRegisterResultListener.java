/*
 * Acts on the result map that the registration web view passes back, keyed by "returncode". On "0"
 * with a username, it fills the login form, saves the credentials in the fragment's user
 * preferences and logs in. "1" shows an error message, "2" is ignored, "3" opens the FAQ fragment,
 * and any other code does nothing.
 */
package com.talletia.iptvclient.android.login.fragments;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.tools.codec.CredentialCodec;
import com.talletia.iptvclient.android.faq.Faqfragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

class LoginNewSouthAfricaRegisterResultListener implements RegisterWebViewFragment.ResultListener {
    final LoginNewSouthAfricaFragment fragment;

    LoginNewSouthAfricaRegisterResultListener(LoginNewSouthAfricaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(HashMap data) {
        Logger.debug("LoginNewSouthAfricaFragment", "shouldOverrideUrlLoading: " + data.get("returncode"));
        if ("0".equals(data.get("returncode"))) {
            if (data.get("username") != null) {
                String userName = (String) data.get("username");
                String password = (String) data.get("password");
                try {
                    // Both values are URL-decoded as UTF-8, so e.g. "a%40b" becomes "a@b" and a
                    // "+" becomes a space.
                    fragment.usernameInput.setText(URLDecoder.decode(userName, "UTF-8"));
                    fragment.passwordInput.setText(URLDecoder.decode(password, "UTF-8"));
                    fragment.userPrefs.setUserName(fragment.usernameInput.getText().toString());
                    // The stored values are read back from the inputs, so they match the decoded
                    // text. The password is saved only in CredentialCodec-encrypted form, and
                    // remember-password and auto-login are turned off together with the checkbox.
                    fragment.userPrefs.setPassword(CredentialCodec.encrypt(fragment.passwordInput.getText().toString()));
                    fragment.userPrefs.setRememberPassword(false);
                    fragment.userPrefs.setAutoLogin(false);
                    fragment.rememberPasswordBox.setChecked(false);
                    fragment.doLogin();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if ("1".equals(data.get("returncode"))) {
            AlertManager.getInstance().showMessage("register error (1)");
        } else if ("2".equals(data.get("returncode"))) {
            // return code 2 needs no action
        } else if ("3".equals(data.get("returncode"))) {
            fragment.start(new Faqfragment());
        }
    }
}
