/*
 * Click handler that calls pop() on the fragment it was built with whenever its view is tapped.
 */
package com.talletia.iptvclient.android.midnight.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MidnightFragment fragment;

    BackClickListener(MidnightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView) {
        fragment.pop();
    }
}
