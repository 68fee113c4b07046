/*
 * Abstract page that watches touches on an inner ListView. When the list is at its top and a
 * finger lifts more than 120 px below where it went down, the page marks itself refreshing and has
 * the content view notify its listener. Later pulls are ignored until onLoadFinish clears the
 * flag; subclasses build views in initView.
 */
package com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 带下拉刷新的页面：内部列表在顶部时下拉超过一定距离触发内容的刷新回调，onLoadFinish 结束刷新
 */
public abstract class ScrollStickyPage extends FrameLayout {

	private static final int PULL_DISTANCE = 120;

	private ScrollStickyView contentView;
	private boolean refreshing = false;
	private float downY;

	public ScrollStickyPage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// initView runs inside the superclass constructor, before subclass field initialisers, so
		// it must not rely on them.
		initView(context);
	}

	public ScrollStickyPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ScrollStickyPage(Context context) {
		super(context);
		initView(context);
	}

	protected abstract void initView(Context context);

	public void setContentView(ScrollStickyView contentView) {
		this.contentView = contentView;
	}

	public ScrollStickyView getContentView() {
		return contentView;
	}

	public void setInnerListView(final ListView listView) {
		listView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downY = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && contentView != null
						&& event.getY() - downY > PULL_DISTANCE && isAtTop(listView)) {
					refreshing = true;
					contentView.notifyRefresh();
				}
				// Returning false leaves the event to the ListView, so normal scrolling still
				// works.
				return false;
			}
		});
	}

	private static boolean isAtTop(ListView listView) {
		// Top means the first item is shown and its view is not scrolled above the list's edge; an
		// empty list counts as top.
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	/** 刷新结束 (成功与否) */
	public void onLoadFinish(boolean success) {
		refreshing = false;
	}
}
