/*
 * Side menu wrapper: the constructor reparents the decor's first child into this layout and adds
 * this layout to the decor. An optional menu sits under the content; showing it slides the content
 * right by 80% of this layout's width, showing content slides it back and hides the menu, and
 * menuShowing records the last state set.
 */
package com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.framelayout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：把 Activity 的内容放入本布局，菜单在内容之下，打开时内容右移露出菜单
 */
public class SlideMenuLayout extends FrameLayout {

	/** 菜单打开时内容右移的比例 */
	private static final float MENU_RATIO = 0.8f;

	private final View content;
	private View menu;
	private boolean menuShowing = false;

	public SlideMenuLayout(Activity activity) {
		super(activity);
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		content = decor.getChildAt(0);
		// The content must leave the decor before addView, because a view can have only one
		// parent.
		decor.removeView(content);
		addView(content);
		decor.addView(this);
	}

	public void setMenuLayout(int layoutId) {
		menu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		menu.setVisibility(View.GONE);
		// Index 0 places the menu behind the content in draw order.
		addView(menu, 0);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		if (menu != null) {
			menu.setVisibility(View.VISIBLE);
		}
		// Example: a 1000 px wide layout shifts the content by 800 px; before layout, width is 0
		// and nothing moves.
		content.setTranslationX(getWidth() * MENU_RATIO);
		menuShowing = true;
	}

	public void showContent() {
		content.setTranslationX(0);
		if (menu != null) {
			menu.setVisibility(View.GONE);
		}
		menuShowing = false;
	}

	public void closeMenu() {
		showContent();
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}
}
