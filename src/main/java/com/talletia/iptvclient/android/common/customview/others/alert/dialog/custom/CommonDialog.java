package com.talletia.iptvclient.android.common.customview.others.alert.dialog.custom;

public class CommonDialog {
}
