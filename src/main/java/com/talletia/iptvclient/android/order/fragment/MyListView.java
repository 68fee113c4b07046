/*
 * A ListView that measures itself tall enough to show every row, so it can sit inside a scrolling
 * parent. The size is MAX_VALUE shifted right by two because the top two bits of a MeasureSpec
 * hold the mode.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest AT_MOST height so every row is laid out
        int expandSpec =
            View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
