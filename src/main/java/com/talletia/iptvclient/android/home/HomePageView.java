/*
 * Sticky scroll view for the home page that has no header section. Its body is inflated from the
 * home_page_view layout.
 */
package com.talletia.iptvclient.android.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyView;

public class HomePageView extends ScrollStickyView {

	public HomePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected LinearLayout createContentHeaderView(Context context) {
		// Returning null here gives the page no header view.
		return null;
	}

	@Override
	protected LinearLayout createContentBodyView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's layout_ attributes are not applied; the cast
		// requires that root to be a LinearLayout.
		return (LinearLayout) inflater.inflate(R.layout.home_page_view, null);
	}

}
