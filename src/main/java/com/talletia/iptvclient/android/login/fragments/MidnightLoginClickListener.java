/*
 * Submits the midnight password. An empty entry shows a notice dialog and stops. Otherwise the
 * password goes to SDKUserMgr4CELLC under the "midnightpwd" key, and MidnightLoginReturnListener
 * handles the reply.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.text.TextUtils;
import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.androidsdk.service.SDKUserMgr4CELLC;

import java.util.HashMap;

class MidnightLoginClickListener implements View.OnClickListener {
    final MidnightLoginFragment fragment;

    MidnightLoginClickListener(MidnightLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before either branch so it does not cover the dialog or the wait
        // dialog.
        this.fragment.hideSoftInput(v);
        String password = this.fragment.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            this.fragment.showConfirmDialog(this.fragment.getActivity().getString(R.string.commom_notice), "", this.fragment.getActivity().getResources().getString(R.string.login_no_password_tip), this.fragment.getActivity().getString(R.string.common_confirm), null, null);
            return;
        }
        SDKUserMgr4CELLC userMgr = new SDKUserMgr4CELLC();
        HashMap<String, String> map = new HashMap<>();
        map.put("midnightpwd", password);
        // waitDialog may be null; the reply listener calls dismissWaitDialog either way.
        if (this.fragment.waitDialog != null) {
            this.fragment.waitDialog.show();
        }
        userMgr.midnightLogin(map, new MidnightLoginReturnListener(this));
    }
}
