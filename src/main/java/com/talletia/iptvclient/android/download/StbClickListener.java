/*
 * Forwards a tap on the STB option to the popup's FilterListener, then closes the popup and
 * restores alpha; with no listener set, the tap does nothing.
 */
package com.talletia.iptvclient.android.download;

import android.view.View;

class StbClickListener implements View.OnClickListener {
    final FilterPopupWindow owner;

    StbClickListener(FilterPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onStbClick();
            owner.dismiss();
            owner.setWindowAlpha(1.0f);
        }
    }
}
