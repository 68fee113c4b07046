/*
 * Click handler that opens the login popup and registers the detail fragment to be refreshed from
 * the login screen.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.view.View;

import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;

class DetilMovieNewFragmentClosure9 implements View.OnClickListener {
    final DetilMovieNewFragment fragment;

    DetilMovieNewFragmentClosure9(DetilMovieNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The listener is set before the popup starts, so it is already in place when the login
        // screen runs.
        LoginNewFragment.setRefreshListener(fragment);
        PopupActivity.start(fragment.getActivity(), "LoginFragment");
    }
}
