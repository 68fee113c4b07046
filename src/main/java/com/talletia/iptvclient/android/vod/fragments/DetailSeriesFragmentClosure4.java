/*
 * Click handler that registers the fragment as LoginNewFragment's refresh listener and then opens
 * the login screen inside PopupActivity.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.app.Activity;
import android.view.View;

import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;

class DetailSeriesFragmentClosure4 implements View.OnClickListener {
    final DetailSeriesFragment fragment;

    DetailSeriesFragmentClosure4(DetailSeriesFragment fragment) {
        this.fragment=fragment;
    }

    public void onClick(View v) {
        // The listener is registered before the popup activity is started.
        LoginNewFragment.setRefreshListener(this.fragment);
        PopupActivity.start((Activity) this.fragment._mActivity, "LoginFragment");
    }
}
