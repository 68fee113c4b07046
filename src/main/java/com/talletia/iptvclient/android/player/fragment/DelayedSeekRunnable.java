/*
 * Holds a progress value and bar maximum captured at creation and later hands them to the
 * fragment's progress update through the owning seek-bar listener.
 */
package com.talletia.iptvclient.android.player.fragment;

class DelayedSeekRunnable implements Runnable {
    final SeekBarProgressListener owner;
    final int value;
    final int bmax;

    DelayedSeekRunnable(SeekBarProgressListener owner, int value, int bmax) {
        this.owner = owner;
        this.value = value;
        this.bmax = bmax;
    }

    @Override
    public void run() {
        this.owner.fragment.updateProgress(this.value, this.bmax);
    }
}
