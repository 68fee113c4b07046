/*
 * Receives the download task list and passes it to the fragment's prepareLocalDownloadedPlayUrl on
 * the main thread only: directly when already there, otherwise posted through the activity inside
 * a PrepareDownloadedPlayUrlRunnable.
 */
package com.talletia.iptvclient.android.vod.fragments;

import android.os.Looper;

import com.talletia.androidsdk.log.Logger;
import com.talletia.androidsdk.download.listener.DownloadTaskListListener;
import com.talletia.androidsdk.download.bean.DownloadTask;

import java.util.ArrayList;

class DetilMovieNewFragmentClosure
  implements DownloadTaskListListener
{
  /**
   * Owning fragment, read on each callback for its log tag, its activity and the url preparation
   * step.
   */
  final DetilMovieNewFragment fragment;
  
  DetilMovieNewFragmentClosure(DetilMovieNewFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void returnDownloadTaskList(String status, int errorCode, String errorMsg, ArrayList<DownloadTask> taskList)
  {
    Logger.debug(this.fragment.STR_TAG_LOG, "status = " + status + ", errorCode = " + errorCode + ", errorMsg = " + errorMsg + ", arraylist = " + taskList);
    // The play urls must be prepared on the UI thread
    if (Looper.myLooper() != Looper.getMainLooper())
    {
      // Off the main thread with no activity, or one that is finishing, the task list is dropped
      // and no play urls are prepared.
      if ((this.fragment._mActivity != null) && (!this.fragment._mActivity.isFinishing())) {
        this.fragment._mActivity.runOnUiThread(new PrepareDownloadedPlayUrlRunnable(this, taskList));
      }
    }
    else {
      this.fragment.prepareLocalDownloadedPlayUrl(taskList);
    }
  }
}
