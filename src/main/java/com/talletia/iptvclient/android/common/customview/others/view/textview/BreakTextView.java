/*
 * TextView with no behaviour of its own; only the two-argument constructor used by layout
 * inflation is declared.
 */
package com.talletia.iptvclient.android.common.customview.others.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 空数据提示文字
 */
public class BreakTextView extends TextView {

	public BreakTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
