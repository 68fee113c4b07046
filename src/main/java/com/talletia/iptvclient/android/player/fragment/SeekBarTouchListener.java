/*
 * Pauses the play-control fragment's periodic update and auto-hide while the user drags the
 * vertical seek bar, then schedules both again two seconds after release. Both touch events also
 * reset the idle counter and the tracking flag.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.player.ui.VerticalSeekBar;

class SeekBarTouchListener
    implements VerticalSeekBar.OnTrackingTouchListener
{

    final VOPlayControlFragment fragment;

    SeekBarTouchListener(VOPlayControlFragment voplaycontrolfragment)
    {
        super();
        fragment = voplaycontrolfragment;
    }

	@Override
	public void onStartTrackingTouch(com.talletia.iptvclient.android.player.ui.VerticalSeekBar verticalseekbar)
	{
		Logger.debug("VOPlayControlFragment", "OnSeekBarChangeListener onStartTrackingTouch");
		fragment.idleTicks = 0;
		fragment.trackingTouch = true;
		// Removing both pending runnables drops any queued run, so the controls stay up while the
		// finger is down.
		fragment.handler.removeCallbacks(fragment.updateRunnable);
		fragment.handler.removeCallbacks(fragment.hideControlsRunnable);
	}

	@Override
	public void onStopTrackingTouch(com.talletia.iptvclient.android.player.ui.VerticalSeekBar verticalseekbar)
	{
		fragment.idleTicks = 0;
		fragment.trackingTouch = false;
		fragment.handler.postDelayed(fragment.updateRunnable, 2000L);
		fragment.handler.postDelayed(fragment.hideControlsRunnable, 2000L);
	}

}
