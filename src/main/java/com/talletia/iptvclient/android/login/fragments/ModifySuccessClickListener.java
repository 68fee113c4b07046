/*
 * Click handler for the success screen that shows progress, runs the fragment's postEventAndPop,
 * and hides the progress again within the same call.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class ModifySuccessClickListener implements View.OnClickListener {
    final ModifySuccessFragment fragment;

    ModifySuccessClickListener(ModifySuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showProgress();
        fragment.postEventAndPop();
        fragment.hideProgress();
    }
}
