/*
 * Empties the fragment's number display text when run, reading the numShowText field at run time.
 */
package com.talletia.iptvclient.android.DLNA;

class ClearTextRunnable implements Runnable {
    ClearTextRunnable(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void run() {
        fragment.numShowText.setText("");
    }
}
