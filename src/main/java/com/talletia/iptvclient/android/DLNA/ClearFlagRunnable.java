/*
 * Resets the DlnaManager's shared busy flag to false each time this runnable is executed.
 */
package com.talletia.iptvclient.android.DLNA;

class ClearFlagRunnable implements Runnable {
	ClearFlagRunnable(DlnaManager manager)
	{
		this.manager = manager;
	}
	
	final DlnaManager manager;
	@Override
	public void run()
	{
		manager.busy = false;
	}
}
