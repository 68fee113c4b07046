package com.talletia.iptvclient.android;

/** the scaling of ViewUtils under the name its callers use */
public class LayoutAdapter extends ViewUtils {
}
