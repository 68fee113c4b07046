/*
 * Dialog for a due programme reminder. While it is showing, it is registered on the default
 * EventBus. Each TvAlertEvent that carries a Prevue fills the message with the channel and
 * programme names and points the watch button at that programme. The watch button has no click
 * listener until the first such event arrives.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.iptvclient.android.common.event.reminder.TvAlertEvent;
import com.talletia.iptvclient.android.common.javabean.channel.prevue.Prevue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 节目提醒对话框：显示到点的节目 (由 TvAlertEvent 送来)，可去观看或关闭
 */
public class TvAlertDialog extends Dialog {

	public static final String TAG = "TvAlertDialog";

	private final TextView message;
	private final Button watchButton;
	private final Button closeButton;

	public TvAlertDialog(Activity activity) {
		super(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		message = new TextView(activity);
		watchButton = new Button(activity);
		watchButton.setText(android.R.string.ok);
		closeButton = new Button(activity);
		closeButton.setText(android.R.string.cancel);
		closeButton.setOnClickListener(new ReminderCloseListener(this));
		layout.addView(message);
		layout.addView(watchButton);
		layout.addView(closeButton);
		setContentView(layout);
	}

	@Override
	public void show() {
		// Checked because EventBus rejects registering the same subscriber twice, which a second
		// show call would otherwise do.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		super.show();
	}

	@Override
	public void dismiss() {
		// Unregistering here stops later events from updating a dialog that is no longer shown.
		EventBus.getDefault().unregister(this);
		super.dismiss();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTvAlert(TvAlertEvent event) {
		Prevue prevue = event.getPrevue();
		// Events without a Prevue are ignored, which keeps the earlier text and click target.
		if (prevue != null) {
			message.setText(prevue.getChannelName() + " " + prevue.getPrevuename());
			watchButton.setOnClickListener(new ReminderClickListener(this, prevue));
		}
	}
}
