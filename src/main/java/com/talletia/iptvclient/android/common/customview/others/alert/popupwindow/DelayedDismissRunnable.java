/*
 * Dismisses the popup held by the click listener that posted it, once the 100 ms delay ends.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.popupwindow;

class DelayedDismissRunnable implements Runnable {

    final DelayedDismissClickListener parent;

    DelayedDismissRunnable(DelayedDismissClickListener p) {
        super();
        this.parent = p;
    }

    @Override
    public void run() {
        parent.popup.dismiss();
    }
}
