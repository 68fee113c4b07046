/*
 * Handler always bound to the main looper; the activity argument is not stored.
 */
package com.talletia.iptvclient.android;

import android.os.Handler;
import android.os.Looper;

/**
 * 主界面在主线程上的消息处理器，交给BaseApp保存
 */
class MainHandler extends Handler {
    MainHandler(MainActivityNew activity) {
        super(Looper.getMainLooper());
    }
}
