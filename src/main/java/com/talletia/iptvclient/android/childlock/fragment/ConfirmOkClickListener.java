/*
 * Confirms the current tab's edit: tab 2 asks for the PIN before changing the level, and tab 3
 * submits a password change once its inputs validate.
 */
package com.talletia.iptvclient.android.childlock.fragment;

import android.view.View;

/**
 * 确认栏-确定：等级修改先校验PIN，密码修改校验输入后提交
 */
class ConfirmOkClickListener implements View.OnClickListener {
    final ParentalControlFragment f;

    ConfirmOkClickListener(ParentalControlFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        if (f.currentTab == 2) {
            // The selected level goes to the dialog as text, so a level of 3 is passed as "3".
            f.showPasswordCheckDialog("changeLimitLevel", String.valueOf(f.levelFragment.getSelectedLevelValue()));
        } else if (f.currentTab == 3 && f.changePwdFragment != null && f.changePwdFragment.validateInput()) {
            // validateInput only runs on tab 3 with a non-null fragment, since && stops at the
            // first false. The static flag picks the operation: when set, the limit password
            // changes and the old one is sent too; otherwise the login password changes with an
            // empty old password.
            if (ParentalControlFragment.lockPasswordError) {
                f.submitChange("changeLimitPassword", f.changePwdFragment.getNewPwdText(),
                        f.changePwdFragment.getOldPwdText());
            } else {
                f.submitChange("changeLoginPassword", f.changePwdFragment.getNewPwdText(), "");
            }
        }
    }
}
