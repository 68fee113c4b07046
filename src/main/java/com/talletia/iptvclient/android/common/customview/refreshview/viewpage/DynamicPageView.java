/*
 * Sets up a ScrollStickyView page that builds no header layout and makes its body by inflating
 * dynamic_column_page_view. That layout's root must be a LinearLayout, or the cast in
 * createContentBodyView throws ClassCastException.
 */
package com.talletia.iptvclient.android.common.customview.refreshview.viewpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iptvclient.android.cellc.R;
import com.talletia.iptvclient.android.common.customview.others.viewgroup.scrollstickyrefreshview.ScrollStickyView;

public class DynamicPageView extends ScrollStickyView {
    public DynamicPageView(Context context,AttributeSet attrs){
        super(context, attrs);
    }
    public DynamicPageView(Context context) {
        super(context);
    }

    @Override
    protected LinearLayout createContentHeaderView(Context context) {
        // This page builds no header layout of its own.
        return null;
    }

    @Override
    protected LinearLayout createContentBodyView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params from XML are not applied at this
        // point.
        LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.dynamic_column_page_view, null);
        return contentView;
    }
}
