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
		fragment.msgNone = 0;
		fragment.msgCancelDialog = true;
		fragment.controlHandler.removeCallbacks(fragment.updateRunnable);
		fragment.controlHandler.removeCallbacks(fragment.hideRunnable);
	}

	@Override
	public void onStopTrackingTouch(com.talletia.iptvclient.android.player.ui.VerticalSeekBar verticalseekbar)
	{
		fragment.msgNone = 0;
		fragment.msgCancelDialog = false;
		fragment.controlHandler.postDelayed(fragment.updateRunnable, 2000L);
		fragment.controlHandler.postDelayed(fragment.hideRunnable, 2000L);
	}

}
