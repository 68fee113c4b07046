/*
 * After each edit of the code, puts fragment.hint back into contentHintText unless
 * fragment.verifyFailed is set.
 */
package com.talletia.iptvclient.android.authcode.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 重新输入验证码时恢复提示文字(验证次数用完后不再恢复)
 */
class OtpTextWatcher implements TextWatcher {
    final AuthcodeDialogFragment fragment;

    OtpTextWatcher(AuthcodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While verifyFailed is true, whatever text contentHintText shows stays in place through
        // further typing.
        if (!fragment.verifyFailed) {
            fragment.contentHintText.setText(fragment.hint);
        }
    }
}
