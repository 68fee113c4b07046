package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

public class TwitterConfirmListener {
}
