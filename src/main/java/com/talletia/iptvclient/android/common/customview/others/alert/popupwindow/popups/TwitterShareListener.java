/*
 * Handles a tap on SharePopup's twitter row. With twitterLoggedIn set it calls checkShareData,
 * which saves the share bitmap; otherwise it shows a confirmation dialog whose OK goes to
 * TwitterConfirmListener. The popup is dismissed either way, independently of the dialog.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.app.AlertDialog;
import android.view.View;

import com.iptvclient.android.cellc.R;

class TwitterShareListener implements View.OnClickListener {
    final SharePopup popup;

    TwitterShareListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if(popup.twitterLoggedIn){
            popup.checkShareData();
        }else{
            new AlertDialog.Builder(popup.activity)
                    .setMessage(R.string.download_Twitter_confirm)
                    .setPositiveButton(R.string.common_ok,
                            new TwitterConfirmListener(this))
                    .setNegativeButton(R.string.common_cancel, null).show();
        }
        popup.dismiss();
    }
}
