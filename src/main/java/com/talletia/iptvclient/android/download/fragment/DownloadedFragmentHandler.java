/*
 * Dispatches DownloadedFragment messages on the handler's thread. Message 11 refreshes the list,
 * 12 clears the adapter selection and then refreshes, and 15 loads the list that
 * DownloadTaskListListener stored.
 */
package com.talletia.iptvclient.android.download.fragment;

import android.os.Handler;
import android.os.Message;

class DownloadedFragmentHandler extends Handler{
	
	final DownloadedFragment fragment;
	
	DownloadedFragmentHandler(DownloadedFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg){
		switch (msg.what){
			
		case 11:
			fragment.refreshList();
			break;
			
		case 12:
			fragment.adapter.clearSelection();
			fragment.refreshList();
			break;
			
		case 15:
			DownloadedFragment.loadTaskList(fragment, fragment.tasks);
			break;
		}
		
		
	}

}
