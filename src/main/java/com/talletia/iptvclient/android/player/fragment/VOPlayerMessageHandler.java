/*
 * Dispatches UI messages for the player fragment by code. 0 hides the gesture help, 1, 2 and 4
 * dismiss the status, volume and progress dialogs, 3 hides the channel list, and other codes do
 * nothing.
 */
package com.talletia.iptvclient.android.player.fragment;

import android.os.Handler;
import android.os.Message;

class VOPlayerMessageHandler extends Handler
{
	final VOPlayerFragment fragment;
	VOPlayerMessageHandler(VOPlayerFragment voplayerfragment)
	{
		super();
		fragment = voplayerfragment;
	}
	@Override
	public void handleMessage(Message message)
	{
		switch(message.what)
		{
		default:
			break;
		case 1:
			// A dialog is dismissed only if it exists and is showing, so a message that arrives
			// after it closed does nothing.
			if(fragment.statusDialog != null && fragment.statusDialog.isShowing())
			{
				fragment.statusDialog.dismiss();
				return;
			}
			break;
		case 2:
			if(fragment.volumeDialog != null && fragment.volumeDialog.isShowing())
			{
				fragment.volumeDialog.dismiss();
				return;
			}
			break;
		case 3:
			fragment.hideChannelList();
			break;
		case 4:
			if(fragment.progressDialog != null && fragment.progressDialog.isShowing())
			{
				fragment.progressDialog.dismiss();
				return;
			}
			break;
		case 0:
			// 8 is View.GONE, so the layout also gives up its space.
			fragment.gestureHelpLayout.setVisibility(8);
			break;
		}
	}
}
