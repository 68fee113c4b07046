package com.talletia.iptvclient.android.player.fragment;

class DelayedSeekRunnable implements Runnable {
    final ProgressUpdateListener owner;
    final int value;
    final int bmax;

    DelayedSeekRunnable(ProgressUpdateListener owner, int value, int bmax) {
        this.owner = owner;
        this.value = value;
        this.bmax = bmax;
    }

    @Override
    public void run() {
        this.owner.target.updateProgress(this.value, this.bmax);
    }
}
