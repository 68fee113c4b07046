package com.talletia.iptvclient.android.common.customview.others.alert.dialog.gesture;

public class PlayStatusDialog {
}
