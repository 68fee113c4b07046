/*
 * Dialog showing two stacked text lines, the channel name above the prompt, both set together by
 * setStatus.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.gesture;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 播放状态提示框：频道名与提示 (如需订购)
 */
public class PlayStatusDialog extends Dialog {

	private final TextView channelText;
	private final TextView promptText;

	public PlayStatusDialog(Context context) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		channelText = new TextView(context);
		promptText = new TextView(context);
		layout.addView(channelText);
		layout.addView(promptText);
		setContentView(layout);
	}

	public void setStatus(int playStatus, String channelName, String playPrompt, boolean isAuthPrompt) {
		channelText.setText(channelName);
		promptText.setText(playPrompt);
	}
}
