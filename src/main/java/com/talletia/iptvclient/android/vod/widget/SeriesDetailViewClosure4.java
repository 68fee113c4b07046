/*
 * Deferred task that, when run, has its SeriesDetailView rebuild visible episode data from the
 * view's mAllEpisode and mHeadInfo as they are at run time, plus the isItemClick flag captured at
 * construction.
 */
package com.talletia.iptvclient.android.vod.widget;

class SeriesDetailViewClosure4 implements Runnable {
  final SeriesDetailView seriesDetailView;
  final boolean isItemClick;
  
  SeriesDetailViewClosure4(SeriesDetailView view, boolean isItemClick) {
    this.seriesDetailView = view;
    this.isItemClick = isItemClick;
  }
  
  @Override
  public void run() {
    this.seriesDetailView.getVisibleViewData(this.seriesDetailView.mAllEpisode, this.isItemClick, this.seriesDetailView.mHeadInfo);
  }
}
