/*
 * Bound to SharePopup's cancel button; a tap only dismisses the popup, which also resets the
 * activity window's alpha to 1.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.view.View;

class ShareCancelListener implements View.OnClickListener {
    final SharePopup popup;

    ShareCancelListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
