/*
 * When run, calls the fragment's resetStbListener only if its stbDialog is not showing, so a
 * visible dialog is left alone.
 */
package com.talletia.iptvclient.android.DLNA;

class ShowIfNotShowingRunnable implements Runnable {
    ShowIfNotShowingRunnable(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    final RemoteControlFragment fragment;

    @Override
    public void run() {
        if (!this.fragment.stbDialog.isShowing()) {
            this.fragment.resetStbListener();
        }
    }
}
