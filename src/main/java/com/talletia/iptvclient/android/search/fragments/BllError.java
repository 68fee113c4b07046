/*
 * Holds the numeric code of a business error reported by the portal.
 */
package com.talletia.iptvclient.android.search.fragments;

/**
 * 门户返回的业务错误
 */
public class BllError {

    public final int code;

    public BllError(int code) {
        this.code = code;
    }
}
