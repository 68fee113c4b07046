/*
 * Confirm handler for the parental PIN dialog. It checks the typed PIN in three steps. Only when
 * the PIN equals the session's stored limit password does it hide the keyboard, close the dialog,
 * open the download settings screen and close the slide menu.
 */
package com.talletia.iptvclient.android;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.tools.validation.PinValidator;

class ParentalPinConfirmListener implements DialogInterface.OnClickListener {
    final MainActivityNew activity;
    final EditText passwordInput;
    final AlertDialog2 dialog;

    ParentalPinConfirmListener(final MainActivityNew activity, final EditText passwordInput, final AlertDialog2 dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String passwordString = passwordInput.getText().toString();
        // Each failed check shows a tip inside the dialog and returns early, so the dialog stays
        // open for another attempt; the checks run in the order empty, format, match.
        if (TextUtils.isEmpty(passwordString)) {
            dialog.showTips(activity.getResources()
                    .getString(R.string.notice_parental_pwd_empty));
            return;
        }
        if (!PinValidator.isValid(passwordString)) {
            dialog.showTips(
                    activity.getResources().getString(R.string.pin_tips));
            return;
        }
        String currentPassword = activity.userSession.getLimitPwd();
        // If the stored password is null, equals returns false and the wrong-PIN tip is shown.
        if (!passwordString.equals(currentPassword)) {
            dialog.showTips(activity.getResources().getString(R.string.limitpin_is_wrong));
            return;
        }
        // PIN correct
        activity.hideKeyboard(passwordInput);
        dialog.dismiss();
        activity.showDownloadSetFragment();
        MainActivityNew.slideMenu.closeMenu();
    }
}
