/*
 * Click listener that calls pop on the RemoteControlFragment it was given, whichever view was
 * clicked.
 */
package com.talletia.iptvclient.android.DLNA;

import android.view.View;

/**
 * 关闭遥控器页面
 */
class CloseClickListener implements View.OnClickListener {
    CloseClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
