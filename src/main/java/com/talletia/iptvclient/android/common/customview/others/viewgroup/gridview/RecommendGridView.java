/*
 * GridView that replaces the parent's height limit with its own AT_MOST bound, so it grows tall
 * enough to show every row.
 */
package com.talletia.iptvclient.android.common.customview.others.viewgroup.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动页面里的网格：高度撑开显示全部条目
 */
public class RecommendGridView extends GridView {

	public RecommendGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by 2 because MeasureSpec keeps the mode in the top two bits; a
		// larger value would spill into them.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
