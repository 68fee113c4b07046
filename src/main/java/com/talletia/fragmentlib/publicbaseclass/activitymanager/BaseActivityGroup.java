/*
 * Base class for activity groups that mirrors BaseActivity. It records a numeric lifecycle state,
 * keeps the group registered with ActivityGroupMgr from onCreate until onDestroy, hides the soft
 * keyboard on pause, and offers two Back-key hooks. Unlike BaseActivity, it registers no battery
 * receiver, writes no lifecycle logs, has no data, view or listener setup hooks, and gives the
 * Home key no special handling.
 */
package com.talletia.fragmentlib.publicbaseclass.activitymanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.talletia.iptvclient.android.common.customview.others.message.MsgProcessActivityGroup;

/**
 * 应用中所有activity group的基类.<br>
 */
public class BaseActivityGroup extends MsgProcessActivityGroup {
    private int unusedCounter = 0;

    /*
     * 当前状态 0: onCreate 1: onStart 2: onResume 3: onRestart 4: onPause 5: onStop
     * 6: onDestroy
     */
    private int state = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = 0;
        // Registration follows super.onCreate; the matching unregisterGroup call is in onDestroy.
        ActivityGroupMgr.getInstance().registerGroup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        state = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        state = 2;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        state = 3;
    }

    @Override
    protected void onPause() {
        state = 4;

        // 离开前台时隐藏输入法面板
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // HIDE_NOT_ALWAYS leaves the keyboard up only if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        state = 5;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 清理消息处理
        Handler msgHandler = new Handler();
        msgHandler.removeCallbacksAndMessages(this);

        // 从ActivityGroupMgr中注销该ActivityGroup
        ActivityGroupMgr.getInstance().unregisterGroup(this);

        // Set after unregistering and before super.onDestroy.
        state = 6;
        super.onDestroy();
        System.gc();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false; // 默认KeyDown不被拦截
        // Back asks shouldInterceptBack and then interceptKeyDown, and true from either consumes
        // the key without calling super; every other key goes straight to super.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (shouldInterceptBack()) {
                return true;
            }

            if (interceptKeyDown(keyCode, event)) {
                return true;
            }

            break;
        default:
            break;
        }
        bRet = super.onKeyDown(keyCode, event);
        return bRet;
    }

    /**拦截KeyDown事件
     */
    public boolean interceptKeyDown(int keyCode, KeyEvent event) {
        // Consulted only for Back, after shouldInterceptBack has returned false.
        return false;
    }

    /**截获BACK 键消息 */
    protected boolean shouldInterceptBack() {
        boolean bRet = false;

        return bRet;
    }

} // end BaseActivityGroup
