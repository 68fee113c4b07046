/*
 * Confirm callback for the dialog announcing the password was sent by email; pressing confirm
 * dismisses the dialog instance given to the constructor.
 */
package com.talletia.iptvclient.android;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

class EmailSentDismissListener implements AlertDialogFragment.ConfirmCallback {
    final EmailPasswordReturnListener owner;
    final AlertDialogFragment fragment;

    EmailSentDismissListener(final EmailPasswordReturnListener owner, final AlertDialogFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onConfirmClick() {
        fragment.dismiss();
    }
}
