/*
 * Toggles the play controls, showing them when controlsVisible is false and hiding them when it is
 * true.
 */
package com.talletia.iptvclient.android.player.fragment;

class ControlUpdateRunnable implements Runnable {

  final VOPlayControlFragment parent;

  ControlUpdateRunnable(VOPlayControlFragment vOPlayControlFragment) {
    this.parent = vOPlayControlFragment;
  }

  @Override
  public void run() {
    // Any Throwable from showing or hiding is printed and swallowed, so it does not propagate to
    // the thread running this.
    try {
      if (!parent.controlsVisible) {
        parent.showControls();
      } else {
        parent.hideControls();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

}
