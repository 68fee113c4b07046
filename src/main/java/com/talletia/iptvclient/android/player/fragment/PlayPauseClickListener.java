/*
 * Toggles play and pause from the control button. Non-live playback, live without time-shift mode,
 * and live already in time-shift playback simply pause or resume the player. Live in time-shift
 * mode that is not yet time-shifting instead records the pause moment, and the next press restarts
 * as time-shift play with a start offset derived from how long it was paused.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.util.DateUtil;

/**
 * onClick
 */
class PlayPauseClickListener implements View.OnClickListener {
    final VOPlayControlFragment fragment;

    PlayPauseClickListener(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Logger.debug("VOPlayControlFragment", "onClick: mbIsLiveTv=" + this.fragment.isLive);
        if (!this.fragment.isLive || !this.fragment.timeShiftMode) {
            if (this.fragment.player.isPlaying()) {
                this.fragment.pausePlay();
            } else {
                this.fragment.resumePlay();
            }
        } else if (this.fragment.isTimeShift) {
            if (this.fragment.player.isPlaying()) {
                this.fragment.pausePlay();
            } else {
                this.fragment.resumePlay();
            }
        } else if (this.fragment.player.isPlaying()) {
            // livePaused and lastPauseTime are the state the resume branch below relies on to
            // compute its offset.
            this.fragment.livePaused = true;
            this.fragment.lastPauseTime = DateUtil.getCurrentDate().getTime();
            Logger.debug("VOPlayControlFragment", "onClick: lastPauseTime=" + this.fragment.lastPauseTime);
            this.fragment.pausePlay();
        } else {
            this.fragment.livePaused = false;
            // Example: with defaultTimeShift 1800000 and a pause of 600000, seekWhenPrepared
            // becomes 1200000; a pause longer than defaultTimeShift sets it to 0, so the value is
            // never negative.
            long dur = DateUtil.getCurrentDate().getTime() - this.fragment.lastPauseTime;
            if (dur > this.fragment.defaultTimeShift) {
                this.fragment.seekWhenPrepared = 0;
            } else {
                this.fragment.seekWhenPrepared = this.fragment.defaultTimeShift - ((int) dur);
            }
            Logger.debug("VOPlayControlFragment", "onClick: DEFAULT_TIME_SHIFT=" + this.fragment.defaultTimeShift);
            Logger.debug("VOPlayControlFragment", "onClick: duration=" + dur);
            Logger.debug("VOPlayControlFragment", "onClick: mSeekWhenPrepared=" + this.fragment.seekWhenPrepared);
            this.fragment.startTimeShiftPlay();
        }
    }
}
