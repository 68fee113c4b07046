/*
 * Runnable posted to the UI thread that passes a captured download task list to the fragment held
 * by the listener.
 */
package com.talletia.iptvclient.android.vod.fragments;

import java.util.ArrayList;

class PrepareDownloadedPlayUrlRunnable
  implements Runnable
{
  final DetilMovieNewFragmentClosure listener;
  /**
   * Raw list from the download callback, kept until run executes.
   */
  final ArrayList downloadTasks;
  
  PrepareDownloadedPlayUrlRunnable(DetilMovieNewFragmentClosure listener, ArrayList downloadTasks)
  {
    this.listener = listener;
    this.downloadTasks = downloadTasks;
  }
  
  @Override
  public void run()
  {
    this.listener.fragment.prepareLocalDownloadedPlayUrl(this.downloadTasks);
  }
}
