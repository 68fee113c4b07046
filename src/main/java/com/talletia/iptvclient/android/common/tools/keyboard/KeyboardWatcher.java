/*
 * Decides whether the soft keyboard is open from how much of the root height the visible window
 * frame has lost on each layout pass. The listener hears only when that state flips.
 */
package com.talletia.iptvclient.android.common.tools.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 根据根布局可见区域的变化判断软键盘的弹出与收起
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

	public interface Listener {
		void onSoftKeyboardOpened(int keyboardHeight);

		void onSoftKeyboardClosed();
	}

	public interface KeyboardListener {
		void onKeyboardShown(int keyboardHeight);

		void onKeyboardHidden();
	}

	private final View rootView;
	private Listener listener;
	private boolean opened;

	public KeyboardWatcher(View rootView) {
		this.rootView = rootView;
		// Registration happens at construction, so layout passes are observed from then on.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		int height = rootView.getRootView().getHeight() - r.height();
		// A loss of more than a quarter of the root height counts as open; a root of 1920 with a
		// visible height of 1100 loses 820, which exceeds 480.
		boolean nowOpened = height > rootView.getRootView().getHeight() / 4;
		if (listener != null && nowOpened != opened) {
			if (nowOpened) {
				listener.onSoftKeyboardOpened(height);
			} else {
				listener.onSoftKeyboardClosed();
			}
		}
		// The state is updated even with no listener, so a listener set later hears only the next
		// change.
		opened = nowOpened;
	}
}
