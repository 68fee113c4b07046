/*
 * Dismisses the popup that belongs to a device-row click listener; it is posted 700 ms after a
 * set-top box row is picked.
 */
package com.talletia.iptvclient.android.player.ui;

class DismissRunnable implements Runnable {
    final StbPopupMenu.DeviceItemClickListener itemClickListener;
    DismissRunnable(StbPopupMenu.DeviceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void run() {
        itemClickListener.popup.dismiss();
    }
}
