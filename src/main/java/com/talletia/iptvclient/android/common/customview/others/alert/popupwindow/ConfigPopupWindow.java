package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

public class ConfigPopupWindow {
}
