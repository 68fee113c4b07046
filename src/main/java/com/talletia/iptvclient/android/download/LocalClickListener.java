/*
 * Forwards a tap on the local option to the popup's FilterListener, then closes the popup and
 * restores alpha; with no listener set, the tap does nothing.
 */
package com.talletia.iptvclient.android.download;

import android.view.View;

class LocalClickListener implements View.OnClickListener {
    final FilterPopupWindow owner;

    LocalClickListener(FilterPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onLocalClick();
            owner.dismiss();
            owner.setWindowAlpha(1.0f);
        }
    }
}
