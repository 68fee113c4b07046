/*
 * Dismisses RatingPopup on cancel without reporting a rating; dismiss also restores the window's
 * opacity.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.view.View;

/**
 * 评分cancel listener
 */
class RatingCancelListener implements View.OnClickListener {
    final RatingPopup popup;

    RatingCancelListener(RatingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
