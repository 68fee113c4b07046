/*
 * Controls media volume from the vertical volume bar. Touch start cancels any pending hide of the
 * volume dialog and the controls. Dragging shows the dialog and sets the stream volume, and touch
 * end schedules both to hide after 2000 ms.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.player.ui.VerticalSeekBarNew;

class VolumeSeekBarListener2 implements VerticalSeekBarNew.OnVerticalSeekBarChangeListener {
    final VOPlayControlFragment fragment;

    VolumeSeekBarListener2(VOPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(VerticalSeekBarNew seekBar, int progress, boolean fromUser) {
        Logger.debug("VOPlayControlFragment", "OnSeekBarChangeListener Seekbar Change. " + progress);
        // The trackingTouch guard keeps progress changes made outside a drag from changing the
        // system volume; stream 3 is AudioManager.STREAM_MUSIC and flag 0 shows no system volume
        // UI.
        if (this.fragment.trackingTouch) {
            this.fragment.showVolumeDialog();
            this.fragment.audioManager.setStreamVolume(3, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBarNew seekBar) {
        Logger.debug("VOPlayControlFragment", "OnSeekBarChangeListener onStartTrackingTouch");
        this.fragment.idleTicks = 0;
        this.fragment.trackingTouch = true;
        // Removing the pending hide tasks keeps the dialog and controls on screen for the whole
        // drag.
        this.fragment.handler.removeCallbacks(this.fragment.hideVolumeRunnable);
        this.fragment.handler.removeCallbacks(this.fragment.hideControlsRunnable);
    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBarNew seekBar) {
        this.fragment.idleTicks = 0;
        this.fragment.trackingTouch = false;
        this.fragment.handler.postDelayed(this.fragment.hideVolumeRunnable, 2000);
        this.fragment.handler.postDelayed(this.fragment.hideControlsRunnable, 2000);
    }
}
