/*
 * Dismisses the given dialog on click, then tells the fragment's guide manager to stop showing the
 * guide, on every click.
 */
package com.talletia.iptvclient.android.DLNA;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    DismissDialogClickListener(RemoteControlFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    final RemoteControlFragment fragment;
    final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.guideManager.setShowGuide(false);
    }
}
