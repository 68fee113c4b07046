/*
 * Base activity that records its lifecycle stage as a number and registers itself with ActivityMgr
 * for its whole lifetime. onCreate stores the screen size if DeviceInfo has none, registers a
 * battery receiver, and then calls initData, initViews and initListeners in that order for
 * subclasses to override. onPause hides the soft keyboard. onDestroy unregisters from ActivityMgr
 * and drops the battery receiver. The Back key passes through two overridable hooks that can
 * consume it before default handling, and the Home key triggers onHomePressed.
 */
package com.talletia.fragmentlib.publicbaseclass.activitymanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.talletia.androidsdk.common.device.DeviceInfo;
import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.customview.others.message.MsgProcessActivity;

/**
 * 应用中所有activity的基类.<br>
 */
public class BaseActivity extends MsgProcessActivity {
    public static final String className = BaseActivity.class.getSimpleName();

    private int unusedCounter = 0;

    /*
     * ctx当前状态 0: onCreate 1: onStart 2: onResume 3: onRestart 4: onPause 5:
     * onStop 6: onDestroy
     */
    private int state = -1;

    private BroadcastReceiver batteryReceiver;
    private IntentFilter batteryFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.error(className, "call onCreate");
        super.onCreate(savedInstanceState);
        state = 0;
        // 注册ctx到ActivityMgr中以对当前应用所有ctx进行管理
        ActivityMgr.getInstance().registerActivity(this);

        // 尚未记录屏幕尺寸时记录屏幕尺寸
        if ((DeviceInfo.getScreenWidth() == 0) || (DeviceInfo.getScreenHeight() == 0)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Pixel size of the default display; because the check tests for zero, once any
            // activity has stored a nonzero size, later activities skip this measurement.
            DeviceInfo.setScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }

        // 注册电量广播
        registerBatteryReceiver();

        // 初始化Data
        initData(savedInstanceState);

        // 初始化Views
        initViews(savedInstanceState);

        // 初始化Listeners
        initListeners(savedInstanceState);
    }

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 初始化控件
     */
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * 初始化事件监听
     */
    protected void initListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void onStart() {
        Logger.error(className, "call onStart");
        super.onStart();
        state = 1;
    }

    @Override
    protected void onResume() {
        Logger.error(className, "call onResume");
        super.onResume();
        state = 2;
    }

    @Override
    protected void onRestart() {
        Logger.error(className, "call onRestart");
        super.onRestart();
        state = 3;
    }

    @Override
    protected void onPause() {
        Logger.error(className, "call onPause");
        // The stage is set before the keyboard is hidden and before super.onPause runs.
        state = 4;

        // 离开前台时隐藏输入法面板
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was originally shown with SHOW_FORCED;
            // the decor view's token identifies this activity's window.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        Logger.error(className, "call onStop");
        state = 5;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger.error(className, "call onDestroy");
        // 清理消息处理
        Handler msgHandler = new Handler();
        msgHandler.removeCallbacksAndMessages(this);

        // 从ActivityMgr中注销该ctx
        ActivityMgr.getInstance().unregisterActivity(this);

        // 注销电量广播
        unregisterReceiver(batteryReceiver);

        state = 6;
        super.onDestroy();
        // Only a request to the VM to collect garbage after teardown; the VM may ignore it.
        System.gc();
    } 

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false; // 默认KeyDown不被拦截
        // For Back, shouldInterceptBack is asked first and then interceptKeyDown, and true from
        // either consumes the key without calling super. Home calls onHomePressed and still falls
        // through to super. Other keys go straight to super.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (shouldInterceptBack()) {
                return true;
            }

            if (interceptKeyDown(keyCode, event)) {
                return true;
            }

            break;
        case KeyEvent.KEYCODE_HOME:
            onHomePressed();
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
        // Reached only for the Back key, and only after shouldInterceptBack has returned false;
        // returning true stops default Back handling.
        return false;
    }

    /**截获BACK 键消息 */
    protected boolean shouldInterceptBack() {
        boolean bRet = false;

        // Returning true swallows Back before interceptKeyDown is consulted.
        return bRet;
    }

    /**Home键被按下 */
    protected void onHomePressed() {
        
    }

    private void registerBatteryReceiver() {
        batteryReceiver = new BatteryReceiver(this);
        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // level soon after registration, not only on the next change.
        registerReceiver(batteryReceiver, batteryFilter);
    }

 } // end BaseActivity
