/*
 * Grid that draws light gray separator lines over its children while keeping the full-height
 * measuring inherited from RecommendGridView.
 */
package com.talletia.iptvclient.android.common.customview.others.viewgroup.gridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 条目之间画分隔线的网格 (高度撑开显示全部条目)
 */
public class LineGridView extends RecommendGridView {

	private final Paint paint = new Paint();

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.LTGRAY);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The lines are drawn after super.dispatchDraw so they sit on top of the child views.
		super.dispatchDraw(canvas);
		// Each child gets its right and bottom edges drawn, so neighbouring cells share a single
		// line between them.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
			canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
		}
	}
}
