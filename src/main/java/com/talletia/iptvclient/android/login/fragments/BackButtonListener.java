/*
 * Click handler that forwards every click on its view to pop() on the RegisterWebViewFragment it
 * was built with.
 */
package com.talletia.iptvclient.android.login.fragments;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final RegisterWebViewFragment fragment;

    BackButtonListener(RegisterWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.pop();
    }
}
