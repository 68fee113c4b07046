package com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview;

/**
 * 下拉刷新回调 (同 ScrollStickyRefreshListener)
 */
public interface OnRefreshListViewListener extends ScrollStickyRefreshListener {
}
