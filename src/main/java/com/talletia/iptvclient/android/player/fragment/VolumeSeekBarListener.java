/*
 * Marks drag state on the control fragment for its vertical seek bar: both the start and the stop
 * of a touch reset idleTicks to zero, and trackingTouch is true only between them.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.player.ui.VerticalSeekBar;

/**
 * 功能简述：拖动监听 功能详细描述：
 */
class VolumeSeekBarListener implements VerticalSeekBar.OnTrackingTouchListener {

  final VOPlayControlFragment parent;

  VolumeSeekBarListener(VOPlayControlFragment vOPlayControlFragment) {
    this.parent = vOPlayControlFragment;
  }

  @Override
  public void onStartTrackingTouch(VerticalSeekBar seekBar) {
    parent.idleTicks = 0;
    parent.trackingTouch = true;
  }

  @Override
  public void onStopTrackingTouch(VerticalSeekBar seekBar) {
    parent.idleTicks = 0;
    parent.trackingTouch = false;
  }

}
