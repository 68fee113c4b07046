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

    public static void showAccountNotPerfect(Context context, Boolean isPreempt) {
        String title = context.getResources().getString(R.string.account_not_perfect);
        final CommonConfirmDialog dialog = new CommonConfirmDialog(context);
        dialog.setTitle(title);
        dialog.setPositiveButton(R.string.my_account_confirm, new PostEventClickListener(isPreempt, dialog));
        dialog.setNegativeButton(R.string.common_cancel, new CloseClickListener(dialog));
        dialog.show();
    }
}
