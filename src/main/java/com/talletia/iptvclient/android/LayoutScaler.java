package com.talletia.iptvclient.android;

/** the scaling of ViewUtils under the name its callers use */
public class LayoutScaler extends ViewUtils {
}
