/*
 * Message handler that each StbSelectPopup creates with a reference back to itself; handleMessage
 * reads the message's what code and then passes the message on to the base Handler.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.os.Handler;
import android.os.Message;

/**
 * 助手类，继承自Handler。
 *
 */
class StbSelectHandler extends Handler {
    /** 主类的对象 */
    final StbSelectPopup owner;

    /**
     * 构造函数
     * @param dialog 主类的引用
     */
    StbSelectHandler(StbSelectPopup dialog) {
        owner = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        int code = msg.what;
        super.handleMessage(msg);
    }
}
