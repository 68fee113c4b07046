package com.talletia.iptvclient.android.player.fragment;

import com.talletia.iptvclient.android.player.ui.VerticalSeekBar;

/**
 * 功能简述：拖动监听 功能详细描述：
 */
class VolumeSeekBarListener implements VerticalSeekBar.SeekBarTouchListener {

  final VOPlayControlFragment parent;

  VolumeSeekBarListener(VOPlayControlFragment vOPlayControlFragment) {
    this.parent = vOPlayControlFragment;
  }

  @Override
  public void onSeekBarTouchStart(VerticalSeekBar seekBar) {
    parent.dragTicks = 0;
    parent.dragging = true;
  }

  @Override
  public void onSeekBarTouchStop(VerticalSeekBar seekBar) {
    parent.dragTicks = 0;
    parent.dragging = false;
  }

}
