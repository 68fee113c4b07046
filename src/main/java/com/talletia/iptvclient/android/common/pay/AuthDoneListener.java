package com.talletia.iptvclient.android.common.pay;

/**
 * Auth done event listeners.
 * 
 */
public interface AuthDoneListener {
}
