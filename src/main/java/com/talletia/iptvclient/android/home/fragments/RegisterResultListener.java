/*
 * Handles the result map from the registration web view. returncode 0 logs a free-trial success,
 * alerts the user and switches to the login fragment with the new credentials. Codes 1, -1 and -2
 * log error, cancel and unavailable events, with alerts for the first two, and 3 switches to the
 * FAQ fragment. Screen changes are posted as FragmentSwitchEvent on the default EventBus. A null
 * map or any other code does nothing.
 */
package com.talletia.iptvclient.android.home.fragments;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;
import com.talletia.iptvclient.android.common.event.FragmentSwitchEvent;
import com.talletia.iptvclient.android.faq.Faqfragment;
import com.talletia.iptvclient.android.login.fragments.LoginNewSouthAfricaFragment;
import com.talletia.iptvclient.android.login.fragments.RegisterWebViewFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

class RegisterResultListener implements RegisterWebViewFragment.ResultListener {
    RegisterResultListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    private final HomeFragment      fragment;

    @Override
    public void onResult(HashMap sRequest) {
        Logger.info(fragment.tag, "register back");
        if (null != sRequest) {
            if ("0".equals(sRequest.get("returncode"))) {
                // 注册成功
                if (fragment.tracker != null) {
                    fragment.tracker.send(new HitBuilders.EventBuilder().setAction("Getblack")
                                                                        .setCategory("FreeTrial_Success")
                                                                        .build());
                }
                if (fragment.eventsLogger != null) {
                    fragment.eventsLogger.logEvent("Getblack_Freetrial_Success");
                }
                AlertManager.getInstance().show("register success");
                // The empty defaults survive only on failure. An absent key yields null, and a
                // non-String value throws ClassCastException into the catch, leaving any field not
                // yet read empty.
                String userName = "";
                String password = "";
                try {
                    userName = (String) sRequest.get("username");
                    password = (String) sRequest.get("password");
                } catch (Exception e) {
                    Logger.debug(fragment.tag, e.getMessage());
                }
                Bundle bundle = new Bundle();
                bundle.putString("username", userName);
                bundle.putString("password", password);
                // IsFromRegister is set true alongside the credentials passed to the login
                // fragment.
                bundle.putBoolean("IsFromRegister", true);

                LoginNewSouthAfricaFragment loginfragment = new LoginNewSouthAfricaFragment();
                loginfragment.setArguments(bundle);
                FragmentSwitchEvent eventBus = new FragmentSwitchEvent();
                eventBus.setFragment(loginfragment);
                EventBus.getDefault().post(eventBus);
            } else if ("1".equals(sRequest.get("returncode"))) {
                // 注册失败
                if (fragment.tracker != null) {
                    fragment.tracker.send(new HitBuilders.EventBuilder().setAction("Getblack")
                                                                        .setCategory("FreeTrial_Error")
                                                                        .build());
                }
                if (fragment.eventsLogger != null) {
                    fragment.eventsLogger.logEvent("Getblack_Freetrial_Error");
                }
                AlertManager.getInstance().show("register error (1)");
            } else if ("-1".equals(sRequest.get("returncode"))) {
                // 取消注册
                if (fragment.tracker != null) {
                    fragment.tracker.send(new HitBuilders.EventBuilder().setAction("Getblack")
                                                                        .setCategory("FreeTrial_Cancel")
                                                                        .build());
                }
                if (fragment.eventsLogger != null) {
                    fragment.eventsLogger.logEvent("Getblack_Freetrial_Cancel");
                }
                AlertManager.getInstance().show("Freetrial canceled! (-1)");
            } else if ("-2".equals(sRequest.get("returncode"))) {
                // free trial不可用
                if (fragment.tracker != null) {
                    fragment.tracker.send(new HitBuilders.EventBuilder().setAction("Getblack")
                                                                        .setCategory("FreeTrial_Unavailable")
                                                                        .build());
                }
                if (fragment.eventsLogger != null) {
                    fragment.eventsLogger.logEvent("Getblack_Freetrial_Unavailable");
                }
                // The unavailable case only logs, and no alert is shown to the user.
                Logger.info(fragment.tag, "freetrial unavailable,return (-2)");
            } else if ("3".equals(sRequest.get("returncode"))) {
                // Code 3 records no analytics event and only opens the FAQ screen.
                FragmentSwitchEvent eventBus = new FragmentSwitchEvent();
                eventBus.setFragment(new Faqfragment());
                EventBus.getDefault().post(eventBus);
            }
        }
    }
}
