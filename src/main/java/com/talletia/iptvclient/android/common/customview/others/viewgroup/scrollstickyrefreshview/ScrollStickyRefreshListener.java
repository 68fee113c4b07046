/*
 * Callback invoked by ScrollStickyView.notifyRefresh when a page pull triggers a refresh.
 */
package com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview;

/**
 * 下拉刷新回调
 */
public interface ScrollStickyRefreshListener {

	void onMyRefreshListViewRefresh();
}
