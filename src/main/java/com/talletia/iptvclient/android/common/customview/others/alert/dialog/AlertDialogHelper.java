/*
 * Static helpers that build and show two stock prompts with CommonConfirmDialog. The login prompt
 * posts a LoginRequestEvent on the default EventBus when confirmed and then dismisses itself. The
 * account prompt hands its buttons to PostEventClickListener, which receives the isPreempt flag,
 * and to CloseClickListener. Every other public method forwards to one of these two.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.event.login.LoginRequestEvent;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm.CommonConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 各种相似相关dialog逻辑统一写在这里
 */
public class AlertDialogHelper {

    /**
     * The dialog is final so the anonymous handler can reach it: the handler posts the event first
     * and then dismisses the dialog.
     */
    public static void showLoginRequired(Context context) {
        String title = context.getResources().getString(R.string.login_the_system_first);
        final CommonConfirmDialog dialog = new CommonConfirmDialog(context);
        dialog.setTitle(title);
        dialog.setPositiveButton(R.string.account_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                EventBus.getDefault().post(new LoginRequestEvent());
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(R.string.common_cancel, new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * isPreempt is a boxed Boolean, passed unchanged to PostEventClickListener, so a null value
     * reaches that class as it is.
     */
    public static void showAccountNotPerfect(Context context, Boolean isPreempt) {
        String title = context.getResources().getString(R.string.account_not_perfect);
        final CommonConfirmDialog dialog = new CommonConfirmDialog(context);
        dialog.setTitle(title);
        dialog.setPositiveButton(R.string.my_account_confirm, new PostEventClickListener(isPreempt, dialog));
        dialog.setNegativeButton(R.string.common_cancel, new CloseClickListener(dialog));
        dialog.show();
    }

    // 同一提示的其他调用名

    public static void show(Context context) {
        // These five names all show the same login prompt.
        showLoginRequired(context);
    }

    public static void showLoginDialog(Context context) {
        showLoginRequired(context);
    }

    public static void showGuestDialog(Context context) {
        showLoginRequired(context);
    }

    public static void showGuestLoginDialog(Context context) {
        showLoginRequired(context);
    }

    public static void showTip(Context context) {
        showLoginRequired(context);
    }

    public static void show(Context context, Boolean isPreempt) {
        // These four names all show the same account prompt.
        showAccountNotPerfect(context, isPreempt);
    }

    public static void showDialog(Context context, Boolean isPreempt) {
        showAccountNotPerfect(context, isPreempt);
    }

    public static void showActivationDialog(Context context, Boolean isPreempt) {
        showAccountNotPerfect(context, isPreempt);
    }

    public static void showStatusDialog(Context context, Boolean isPreempt) {
        showAccountNotPerfect(context, isPreempt);
    }
}
