/*
 * Handles a tap on SharePopup's facebook row. With facebookLoggedIn set it calls shareContent;
 * otherwise it shows a confirmation dialog on the popup's activity whose OK goes to
 * FacebookConfirmListener. The popup is dismissed either way, and the dialog stays open on its
 * own.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.app.AlertDialog;
import android.view.View;

import com.iptvclient.android.cellc.R;

class FacebookShareListener implements View.OnClickListener {
    final SharePopup popup;

    FacebookShareListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if(popup.facebookLoggedIn){
            popup.shareContent();
        }else{
            new AlertDialog.Builder(popup.activity)
                    .setMessage(R.string.download_Facebook_confirm)
                    .setPositiveButton(R.string.common_ok,
                            new FacebookConfirmListener(this))
                    .setNegativeButton(R.string.common_cancel, null).show();
        }
        popup.dismiss();
    }
}
