/*
 * Hides the play controls by calling hideControls on the fragment that belongs to the hide task
 * passed in at construction.
 */
package com.talletia.iptvclient.android.player.fragment;

class ControlsHideRunnable
    implements Runnable
{

    final VOPlayControlFragment.HideControlsTask hideTask;

    ControlsHideRunnable(VOPlayControlFragment.HideControlsTask hidecontrolstask)
    {
        super();
        hideTask = hidecontrolstask;
    }

    @Override
    public void run()
    {
        hideTask.fragment.hideControls();
    }
}
