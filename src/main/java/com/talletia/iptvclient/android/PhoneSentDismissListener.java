/*
 * Confirm callback for the dialog announcing the password was sent to the phone; pressing confirm
 * dismisses the dialog instance given to the constructor.
 */
package com.talletia.iptvclient.android;

import com.talletia.iptvclient.android.common.customview.others.alert.dialogfragment.AlertDialogFragment;

class PhoneSentDismissListener implements AlertDialogFragment.ConfirmCallback {
    final EmailPasswordReturnListener owner;
    final AlertDialogFragment fragment;

    PhoneSentDismissListener(final EmailPasswordReturnListener owner, final AlertDialogFragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void onConfirmClick() {
        fragment.dismiss();
    }
}
