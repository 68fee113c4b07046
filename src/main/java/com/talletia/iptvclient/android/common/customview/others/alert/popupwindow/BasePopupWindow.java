/*
 * Base popup that can close itself on the back key and after a delay. The four-argument
 * constructor attaches KeyDismissListener to the content view, which gives back-key closing and
 * the dismissListener callback; the other constructors do not attach it. showAtLocation schedules
 * AutoDismissRunnable on the handler when showDelayMs is positive.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出框父类
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * 取消的回调监听函数
     */
    DismissListener dismissListener = null;

    /**
     * popup窗口自动消失的时间，
     */
    private int showDelayMs = 0;

    /**
     * 用于一些延时操作的执行
     */
    private Handler handler = new Handler();


    public BasePopupWindow() {
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        /**
         * 通过监听回退键进行popup窗口的关闭
         */
        contentView.setOnKeyListener(new KeyDismissListener(this));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // With a zero or negative delay, which is the default, the popup stays open until it is
        // dismissed elsewhere. The timer starts before the window is shown.
        if (showDelayMs > 0) {
            /**
             * 根据设置的延时时间，使popup窗口在指定时间后自动消失
             */
            handler.postDelayed(new AutoDismissRunnable(this), showDelayMs);
        }
        super.showAtLocation(parent, gravity, x, y);
    }


    public interface DismissListener {

        /**
         * 弹出框取消后的回调方法
         *
         * @param popup 被取消的弹出框
         */
        public void onPopupDismissed(PopupWindow popup);

    }


}
