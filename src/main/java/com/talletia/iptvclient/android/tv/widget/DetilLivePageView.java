/*
 * Supplies the parts of the live-channel sticky scroll view. It gives no header, and the body is
 * inflated from tv_one_live_page_view.
 */
package com.talletia.iptvclient.android.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyView;

/**
 * 一级界面 电视直播 频道详情页
 */

public class DetilLivePageView extends ScrollStickyView {
    public DetilLivePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetilLivePageView(Context context) {
        super(context);
    }

    @Override
    protected LinearLayout createContentHeaderView(Context context) {
        return null;
    }

    @Override
    protected LinearLayout createContentBodyView(Context context) {
        // With a null root, the inflated LinearLayout has no parent, and the root's layout_
        // attributes produce no LayoutParams.
        LinearLayout body = (LinearLayout) ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tv_one_live_page_view, null);
        return body;
    }
}
