package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

public class DialogUtils {
}
