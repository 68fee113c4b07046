/*
 * Opens the registration page. The URL is the account server address followed by web_portal.jsp,
 * with the current session id as a jsessionid path parameter and pagetype=1. The fragmentname
 * argument is set to LoginFragment, and a FragmentSwitchEvent carrying the new page is posted on
 * the default EventBus.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.os.Bundle;
import android.view.View;

import com.talletia.androidsdk.login.AccountManager;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;

import org.greenrobot.eventbus.EventBus;

class RegisterClickListener implements View.OnClickListener {
    final LoginNewFragment fragment;

    RegisterClickListener(LoginNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The server URL is concatenated directly, so it must already end with a slash for the
        // path to form correctly.
        bundle.putString("url", AccountManager.getInstance().getServerUrl() + "web_portal.jsp;jsessionid="
                + AccountManager.getInstance().getSessionId() + "?pagetype=1");
        bundle.putString("fragmentname", "LoginFragment");
        RegisterWebViewFragment registerFragment = new RegisterWebViewFragment();
        registerFragment.setArguments(bundle);
        FragmentSwitchEvent event = new FragmentSwitchEvent();
        event.setFragment(registerFragment);
        EventBus.getDefault().post(event);
    }
}
