/*
 * Set on the bookmark fragment's root view; returning true for every event makes that view consume
 * each touch that reaches it.
 */
package com.talletia.iptvclient.android.bookmark.fragment;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

	final BookMarkNewFragment fragment;

	ConsumeTouchListener(BookMarkNewFragment BookMarkNewFragment) {
		fragment = BookMarkNewFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
