/*
 * ViewPager that declines every touch, neither intercepting nor consuming it, so pages change only
 * through setCurrentItem calls.
 */
package com.talletia.iptvclient.android.common.customview.refreshview.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手势滑动切换的 ViewPager，只通过页签切换
 */
public class CustomViewPage extends ViewPager {

	public CustomViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	/**
	 * The smoothScroll flag is not passed on; the one-argument overload decides how the change
	 * scrolls.
	 */
	public void setCurrentItem(int item, boolean smoothScroll) {
		setCurrentItem(item);
	}
}
