/*
 * Checks the parental PIN typed into the dialog before a pending change is applied. Empty input,
 * input rejected by PinValidator, and input that differs from the stored parental PIN each show a
 * tip and keep the dialog open. Only a match submits value and extra, hides the keyboard and
 * dismisses the dialog.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.dialog.AlertDialog2;
import com.talletia.iptvclient.android.common.tools.validation.PinValidator;

class ParentalControlPinConfirmListener implements DialogInterface.OnClickListener{
    final ParentalControlFragment f;
    final EditText input;
    final AlertDialog2 dialog;
    /**
     * These are the pending change's arguments, passed to submitChange unchanged once the PIN
     * matches.
     */
    final String value;
    final String extra;

    ParentalControlPinConfirmListener(ParentalControlFragment f, EditText input, AlertDialog2 dialog, String value, String extra) {
        this.f = f;
        this.input = input;
        this.dialog = dialog;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // While isOperationTooFrequent returns true, clicks are ignored with no tip shown.
        if (!f.isOperationTooFrequent()) {
            String inputpwd = input.getText().toString();
            if (TextUtils.isEmpty(inputpwd)) {
                this.dialog
                        .showTips(f._mActivity.getResources().getString(
                                R.string.notice_parental_pwd_empty));
            } else if(!PinValidator.isValidPin(inputpwd)) {
                this.dialog.showTips(f.getResources().getString(
                        R.string.pin_tips));
            }
            else if(!inputpwd.equals(f.userHelper.getParentalPin())) {
                this.dialog.showTips(f.getResources().getString(
                        R.string.limitpin_is_wrong));
            }else {
                f.submitChange(value, extra, "");
                f.hideSoftInput(input);
                this.dialog.dismiss();
            }
        }
    }
}
