/*
 * Base class with empty hooks for network type changes and network loss; subclasses override
 * either.
 */
package com.talletia.iptvclient.android.common.tools.netstate;

public class NetStateCallback {
    public void onNetStateChanged(NetworkStateChecker.NetworkType newType) {

    }

    public void onNetStateLost(){

    }
}
