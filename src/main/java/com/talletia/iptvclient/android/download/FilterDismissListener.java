/*
 * Restores the activity window to full alpha when the filter popup closes, undoing the dimming
 * applied when it was shown.
 */
package com.talletia.iptvclient.android.download;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final FilterPopupWindow owner;

    FilterDismissListener(FilterPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1.0f);
    }
}
