/*
 * Bound to weiboLayout in SharePopup; a tap only dismisses the popup, after which the activity
 * window is no longer dimmed.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.view.View;

class WeiboShareListener implements View.OnClickListener {
    final SharePopup popup;

    WeiboShareListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
