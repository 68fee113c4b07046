/*
 * Gallery that, with circular mode on, wraps a D-pad right press from the last item back to the
 * first; every other key and position falls through to Gallery.
 */
package com.talletia.iptvclient.android.common.customview.others.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.Gallery;

/**
 * 首页海报轮播：可循环，到最后一张再向右回到第一张
 */
public class GalleryEx extends Gallery {

	private boolean circular = false;

	public GalleryEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCircular(boolean circular) {
		this.circular = circular;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: with 5 items and position 4 selected, a right press selects 0 and the key is
		// consumed; with no adapter the normal handling runs.
		if (circular && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && getAdapter() != null
				&& getSelectedItemPosition() == getAdapter().getCount() - 1) {
			setSelection(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
