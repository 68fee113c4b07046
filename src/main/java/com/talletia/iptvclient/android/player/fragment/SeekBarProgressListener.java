/*
 * Drives seeking from the playback progress bar. While the user drags, it shows a target time: the
 * position for normal play, or the gap between the bar's end and the thumb in time-shift mode. On
 * release it seeks the player or starts time-shift play, then resets the idle counter and both
 * touch flags.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.widget.SeekBar;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.DateUtil;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final VOPlayControlFragment fragment;

    SeekBarProgressListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.debug("VOPlayControlFragment", "OnSeekBarChangeListener onProgressChanged. " + progress);
        this.fragment.currentSeekBar = seekBar;
        // Only drags show a seek time; progress updates made while no touch is in progress just
        // log, whatever fromUser says.
        if (!this.fragment.isTouching) {
            Logger.debug("VOPlayControlFragment", "not touching. ");
        } else if (!this.fragment.timeShiftMode) {
            // progress is divided by 1000 in int arithmetic before widening, so 65432 becomes 65
            // and the remainder is dropped.
            this.fragment.showSeekTime(this.fragment.formatTime((long) (progress / 1000)));
        } else {
            // Example: max 1800000 and progress 1200000 passes 600000.
            this.fragment.showTimeShiftSeekTime(seekBar.getMax() - progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.debug("VOPlayControlFragment", "OnSeekBarChangeListener onStartTrackingTouch");
        this.fragment.idleTicks = 0;
        this.fragment.trackingTouch = true;
        this.fragment.isTouching = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float curPos = seekBar.getProgress();
        float maxTime = seekBar.getMax();
        Logger.debug("VOPlayControlFragment", "mSeekbarPlayProgressListener onStopTrackingTouch == Current " + " " + curPos);
        Logger.debug("VOPlayControlFragment", "mSeekbarPlayProgressListener onStopTrackingTouch == max" + maxTime);
        if (!this.fragment.isLive || !this.fragment.timeShiftMode) {
            Logger.debug("VOPlayControlFragment", "mSeekbarPlayProgressListener mPlayer.seek");
            // Non-live and non-time-shift seeks pass the raw bar position straight to the player.
            this.fragment.player.seekTo((long) curPos);
            this.fragment.seeking = true;
        } else if (this.fragment.isTimeShift || this.fragment.timeShiftStarted) {
            Logger.debug("VOPlayControlFragment", "mSeekbarPlayProgressListener mPlayer.seek");
            // The offset curPos - maxTime is never positive; for example max 1800000 and position
            // 1200000 gives -600000, sent with the current clock time.
            this.fragment.player.seekToUtc((long) (curPos - maxTime), DateUtil.getCurrentDate().getTime());
            this.fragment.seeking = true;
        } else {
            // When time-shift play has not begun, the chosen position is stored in
            // seekWhenPrepared before time-shift play is started.
            this.fragment.seekWhenPrepared = (int) curPos;
            this.fragment.startTimeShiftPlay();
        }
        this.fragment.idleTicks = 0;
        this.fragment.trackingTouch = false;
        this.fragment.isTouching = false;
        // The bar's final progress is pushed to the fragment only after the touch flags are
        // cleared.
        this.fragment.updateSeekProgress(seekBar.getProgress(), seekBar.getMax());
    }
}
