/*
 * Supplies the parts of the on-demand channel sticky scroll view. It gives no header, and the body
 * is inflated from tv_one_channel_page_view.
 */
package com.talletia.iptvclient.android.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyView;

/**
 * 一级界面 电视点播 频道页
 */
public class DetilTvodPageView extends ScrollStickyView {

    public DetilTvodPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetilTvodPageView(Context context) {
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
        LinearLayout body = (LinearLayout) ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tv_one_channel_page_view, null);
        return body;
    }
}
