/*
 * Plain TextView subclass; it declares only the constructor taking Context and AttributeSet, which
 * layout inflation calls.
 */
package com.talletia.iptvclient.android.common.customview.others.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按内容高度显示的多行文字
 */
public class MeasureTextViewHeight extends TextView {

	public MeasureTextViewHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
