/*
 * Dialog with a single horizontal progress bar fixed to a 0 to 100 range and updated through
 * setProgress.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.gesture;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 手势拖动播放进度时的提示框 (进度 0-100)
 */
public class PlayProgressDialog extends Dialog {

	private final ProgressBar progressBar;

	public PlayProgressDialog(Context context) {
		super(context);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		setContentView(progressBar);
	}

	/**
	 * ProgressBar clamps values outside 0 to 100.
	 */
	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}
}
