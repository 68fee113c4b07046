package com.talletia.iptvclient.android.vod.fragments;

import android.app.Activity;
import android.view.View;

import com.talletia.iptvclient.android.PopupActivity;
import com.talletia.iptvclient.android.login.fragments.LoginNewFragment;

class DetailSeriesFragmentClosure4 implements View.OnClickListener {
    final DetailSeriesFragment this$0;

    DetailSeriesFragmentClosure4(DetailSeriesFragment this$0) {
        this.this$0=this$0;
    }

    public void onClick(View v) {
        LoginNewFragment.setRefreshListener(this.this$0);
        PopupActivity.start((Activity) this.this$0._mActivity, "LoginFragment");
    }
}
