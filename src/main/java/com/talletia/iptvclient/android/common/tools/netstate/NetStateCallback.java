package com.talletia.iptvclient.android.common.tools.netstate;

public class NetStateCallback {
    public void onNetStateChanged(NetStateMonitor.NetworkType newType) {

    }

    public void onNetStateLost(){

    }
}
