/*
 * Handles OK on RatingPopup. A star value of 0 shows the rating_canceled message through
 * AlertManager, and any other value is sent to the popup's RatingListener when one is set; the
 * popup is dismissed in both cases.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow.popups;

import android.view.View;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.alert.manager.AlertManager;

/**
 * 评分确认 listener
 */
class RatingSubmitListener implements View.OnClickListener {
    final RatingPopup popup;

    RatingSubmitListener(RatingPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.ratingBar.getRating() == 0) {
            AlertManager.getInstance().showMessage(popup.context.getResources().getString(R.string.rating_canceled));
        } else {
            if (popup.listener != null) {
                popup.listener.onSetRatingNum(popup.ratingBar.getRating());
            }
        }
        popup.dismiss();

    }
}
