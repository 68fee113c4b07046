/*
 * Handles the OK button of CommonConfirmDialog.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.confirm;

import android.content.DialogInterface;
import android.view.View;

/**
 * Notifies the listener of the OK button and dismisses the dialog.
 */
class OkClickListener implements View.OnClickListener {
    final CommonConfirmDialog dialog;
    final DialogInterface.OnClickListener listener;

    OkClickListener(CommonConfirmDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View arg0) {
       // The listener, if any, runs before the dismiss, with this dialog and the OK button's view
       // id, R.id.more_logout_dialog_ok, as which; a null listener still closes the dialog.
       if (listener != null) {
            listener.onClick(dialog, dialog.okButton.getId());
        }
        dialog.dismiss();
    }
}
