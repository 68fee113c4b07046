/*
 * Hands the SDK's download task list to DownloadedFragment by storing it in tasks and posting
 * message 15, which DownloadedFragmentHandler answers by calling loadTaskList.
 */
package com.talletia.iptvclient.android.download.fragment;

import com.talletia.androidsdk.download.bean.DownloadTask;
import com.talletia.androidsdk.download.listener.TaskListListener;
import com.talletia.androidsdk.log.Logger;

import java.util.ArrayList;

class DownloadTaskListListener implements TaskListListener{

	final DownloadedFragment fragment;

	DownloadTaskListListener(DownloadedFragment param) {
		fragment = param;
	}

	public void returnDownloadTaskList(String paramString1, int paramInt,
			String paramString2,
			ArrayList<DownloadTask> paramArrayList) {
		Logger.debug("DownloadedFragment", "status = " + paramString1
				+ ", errorCode = " + paramInt + ", errorMsg = " + paramString2
				+ ", arraylist = " + paramArrayList);

		// The list is stored before the message is posted; status and error are only logged, so a
		// failed reply still replaces tasks.
		fragment.tasks = paramArrayList;

		fragment.handler.sendEmptyMessage(15);

	}

}
