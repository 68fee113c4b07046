/*
 * Channel-list page that installs an anonymous ScrollStickyView as its content when the base page
 * calls initView.
 */
package com.talletia.iptvclient.android.common.customview.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyPage;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyView;

/**
 * 频道列表页 (布局中的列表外层)，下拉刷新频道
 */
public class LiveChannelPage extends ScrollStickyPage {

	public LiveChannelPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initView(Context context) {
		// Both factory methods return null, so this content view gets no header or body layout
		// from here.
		setContentView(new ScrollStickyView(context) {
			@Override
			protected LinearLayout createContentHeaderView(Context context) {
				return null;
			}

			@Override
			protected LinearLayout createContentBodyView(Context context) {
				return null;
			}
		});
	}
}
