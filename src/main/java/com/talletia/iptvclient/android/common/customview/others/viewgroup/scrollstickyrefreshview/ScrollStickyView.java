/*
 * Vertical container whose init asks subclasses for a header and a body, adding each only if it is
 * not null, header first. getViewpager exposes the body, and notifyRefresh forwards to the
 * registered listener if one is set.
 */
package com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 页面内容：可选的头部与主体 (由子类创建)，纵向排列；下拉时通知刷新回调
 */
public abstract class ScrollStickyView extends LinearLayout {

	private LinearLayout body;
	private ScrollStickyRefreshListener refreshListener;

	public ScrollStickyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The create methods run from this superclass constructor, so subclass fields still hold
		// their defaults when they are called.
		init(context);
	}

	public ScrollStickyView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		LinearLayout header = createContentHeaderView(context);
		if (header != null) {
			addView(header);
		}
		body = createContentBodyView(context);
		if (body != null) {
			addView(body);
		}
	}

	protected abstract LinearLayout createContentHeaderView(Context context);

	protected abstract LinearLayout createContentBodyView(Context context);

	/** 主体 (页签内容区) */
	public LinearLayout getViewpager() {
		return body;
	}

	public void setRefreshListViewListener(ScrollStickyRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * Package-private so ScrollStickyPage can trigger it; with no listener set, the call does
	 * nothing.
	 */
	void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onMyRefreshListViewRefresh();
		}
	}
}
