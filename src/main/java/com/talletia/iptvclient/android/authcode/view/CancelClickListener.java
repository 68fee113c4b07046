/*
 * Cancel button handler: dismisses the dialog first, then tells the verify listener that the user
 * cancelled.
 */
package com.talletia.iptvclient.android.authcode.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AuthcodeDialogFragment fragment;

    CancelClickListener(AuthcodeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        fragment.verifyListener.onVerifyCancel();
    }
}
