/*
 * Footer for the refresh layout library that shows only a centred ProgressBar; getView returns
 * this layout itself as the footer view.
 */
package com.talletia.iptvclient.android.common.customview.others.viewgroup.layout.relativelayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * 刷新控件的默认正在加载提示：居中的进度圈
 */
public class DefaultRefreshFooter extends RelativeLayout implements RefreshFooter {

	public DefaultRefreshFooter(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		addView(new ProgressBar(context));
	}

	@Override
	public View getView() {
		return this;
	}
}
