/*
 * Gives VoiceControlDialog a name in the gesture package and adds no behaviour of its own.
 */
package com.talletia.iptvclient.android.common.customview.others.alert.dialog.gesture;

import android.content.Context;

import com.talletia.iptvclient.android.common.customview.others.alert.dialog.control.VoiceControlDialog;

/**
 * 手势调节音量时的提示框 (见 VoiceControlDialog)
 */
public class VolumeControlDialog extends VoiceControlDialog {

	public VolumeControlDialog(Context context) {
		super(context);
	}
}
