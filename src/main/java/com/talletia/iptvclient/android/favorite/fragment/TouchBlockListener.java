/*
 * Returns true for every touch, so the view it is attached to consumes all touch events and they
 * do not reach views below it.
 */
package com.talletia.iptvclient.android.favorite.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 屏蔽底下点击事件
 */
class TouchBlockListener implements View.OnTouchListener {
	final FavoriteNewFragment favoriteFragment;

	TouchBlockListener(FavoriteNewFragment fragment) {
		favoriteFragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
