/*
 * Drives window brightness from a vertical seek bar in the play-control fragment. It stores the
 * raw progress on the fragment and applies it through the host activity's window attributes, and
 * touch start and stop reset the fragment's idle counter and set or clear its dragging flag.
 */
package com.talletia.iptvclient.android.player.fragment;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.player.ui.VerticalSeekBarNew;

class BrightnessSeekListener
    implements VerticalSeekBarNew.OnVerticalSeekBarChangeListener
{

    final VOPlayControlFragment fragment;

    BrightnessSeekListener(VOPlayControlFragment voplaycontrolfragment)
    {
        super();
        fragment = voplaycontrolfragment;
    }

	@Override
	public void onProgressChanged(com.talletia.iptvclient.android.player.ui.VerticalSeekBarNew verticalseekbarnew, int i, boolean flag)
	{
		Logger.debug("VOPlayControlFragment", (new StringBuilder()).append("OnSeekBarChangeListener Seekbar onProgressChanged ").append(i).toString());
		fragment.brightnessProgress = i;
		android.view.WindowManager.LayoutParams layoutparams = fragment.hostActivity.getWindow().getAttributes();
		// the progress is offset by 30 so the screen never becomes fully dark
		layoutparams.screenBrightness = (i + 30) / 255.0F;
		Logger.debug("VOPlayControlFragment", (new StringBuilder()).append("OnSeekBarChangeListener onStopTrackingTouch ").append(layoutparams.screenBrightness).toString());
		// The edited attributes must be written back with setAttributes, because changing their
		// fields alone does not update the window.
		fragment.hostActivity.getWindow().setAttributes(layoutparams);
	}

	@Override
	public void onStartTrackingTouch(com.talletia.iptvclient.android.player.ui.VerticalSeekBarNew verticalseekbarnew)
	{
		fragment.idleTicks = 0;
		fragment.trackingTouch = true;
	}

	@Override
	public void onStopTrackingTouch(com.talletia.iptvclient.android.player.ui.VerticalSeekBarNew verticalseekbarnew)
	{
		fragment.idleTicks = 0;
		fragment.trackingTouch = false;
	}

}
